// Stand-in for Forge's Side: which side of the game a class belongs to.
package cpw.mods.fml.relauncher;

public enum Side {
    CLIENT, SERVER
}
