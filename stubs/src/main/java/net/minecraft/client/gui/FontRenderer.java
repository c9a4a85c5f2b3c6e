// Stand-in for the game's font renderer: one fixed width a character, and drawing that prints a
// line per call instead of putting pixels on a screen.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

import org.lwjgl.opengl.GL11;

public class FontRenderer {
    private static final int CHAR_WIDTH = 6;

    public int func_78263_a(char c) {
        return CHAR_WIDTH;
    }

    public int func_78256_a(String text) {
        int width = 0;
        for (int i = 0; i < text.length(); i++) {
            width += func_78263_a(text.charAt(i));
        }
        return width;
    }

    /**
     * Draws with shadow: prints the world tick, the text, x, y, the GL scale and the ARGB colour.
     */
    public int func_78261_a(String text, int x, int y, int color) {
        System.out.println(String.format("tick %d: \"%s\" x=%d y=%d scale=%s color=%08X",
                Minecraft.func_71410_x().field_71441_e.func_82737_E(), text, x, y,
                GL11.currentScale(), color));
        return x + func_78256_a(text);
    }
}
