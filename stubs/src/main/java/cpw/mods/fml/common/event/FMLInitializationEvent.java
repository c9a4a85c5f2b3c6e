// Stand-in for Forge's initialization event, handed to each @Mod.EventHandler by the launcher.
package cpw.mods.fml.common.event;

public class FMLInitializationEvent {
}
