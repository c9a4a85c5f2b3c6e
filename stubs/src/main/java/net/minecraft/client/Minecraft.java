// Stand-in for the game's client: its one instance, its world, its player, display size and font
// renderer.
package net.minecraft.client;

import net.minecraft.client.entity.EntityClientPlayerMP;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.multiplayer.WorldClient;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    /** The world. */
    public WorldClient field_71441_e;
    /** The player on this client. */
    public EntityClientPlayerMP field_71439_g;
    /** The display's width. */
    public int field_71443_c;
    /** The display's height. */
    public int field_71440_d;
    /** The font renderer. */
    public FontRenderer field_71466_p;

    public static Minecraft func_71410_x() {
        return INSTANCE;
    }
}
