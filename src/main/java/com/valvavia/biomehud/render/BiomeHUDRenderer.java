/*
 * Draws a biome name centred near the top of the screen on each text-overlay event, fading it in,
 * holding it, then fading it out. setBiomeInfo stores the text and colours in static fields and
 * records the start tick. The render handler measures ticks since then and asks calculateAlpha for
 * an opacity. It then draws the name either in one colour or character by character with
 * blendColors.
 */
package com.valvavia.biomehud.render;

import com.valvavia.biomehud.config.ConfigHandler;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraftforge.client.event.RenderGameOverlayEvent;

import org.lwjgl.opengl.GL11;

@SideOnly(Side.CLIENT)
public class BiomeHUDRenderer {

    private static String biomeName = "";
    private static int color = 0xFFFFFF;
    private static int gradientStartColor = 0xFFFFFF;
    private static int gradientEndColor = 0xD3D3D3;

    /**
     * Stays 0 until setBiomeInfo runs, so the elapsed count is large and nothing is drawn.
     */
    private static long startTick = 0;
    private static int fadeInDuration = 20;
    private static int fadeOutDuration = 20;
    private static int displayDuration = 60;

    private static boolean isFadingIn = false;
    private static boolean isFadingOut = false;

    public static void setBiomeInfo(String name, int col, int gradStart, int gradEnd) {
        biomeName = name;
        color = col;
        gradientStartColor = gradStart;
        gradientEndColor = gradEnd;
        startTick = Minecraft.func_71410_x().field_71441_e.func_82737_E();
        isFadingIn = true;
        isFadingOut = false;
    }

    @SubscribeEvent
    public void onRenderGameOverlay(RenderGameOverlayEvent.Text event) {
        long currentTick = Minecraft.func_71410_x().field_71441_e.func_82737_E();
        long elapsedTicks = currentTick - startTick;

        // With the defaults the whole cycle spans 20 + 60 + 20 = 100 ticks; after that the handler
        // returns before touching GL state.
        if (elapsedTicks > fadeInDuration + displayDuration + fadeOutDuration) {
            return;
        }

        Minecraft mc = Minecraft.func_71410_x();
        ScaledResolution scaledResolution = new ScaledResolution(mc, mc.field_71443_c, mc.field_71440_d);
        int screenWidth = scaledResolution.func_78326_a();
        int screenHeight = scaledResolution.func_78328_b();

        int textSize = ConfigHandler.textSize;
        // Text size 12 maps to scale 1; size 24 gives scale 2.
        float scale = textSize / 12.0f;

        GL11.glPushMatrix();
        GL11.glScalef(scale, scale, 1.0f);
        // Centring uses the scaled text width, then divides by scale because drawing happens
        // inside the scaled matrix. y = 10 / scale keeps the text 10 units from the top on screen.
        int x = (int) (((screenWidth - mc.field_71466_p.func_78256_a(biomeName) * scale) / 2) / scale);
        int y = (int) (10 / scale);

        float alphaFactor = calculateAlpha(elapsedTicks);

        if (alphaFactor > 0) {
            int alpha = (int) (alphaFactor * 255);
            // Keeps the RGB bits of color and replaces the top byte with the faded alpha.
            int colorWithAlpha = (color & 0x00FFFFFF) | (alpha << 24);

            String displayMode = ConfigHandler.displayMode;
            if ("CustomGradientTEXT".equals(displayMode)) {
                drawGradientText(mc, biomeName, x, y, gradientStartColor, gradientEndColor, alphaFactor);
            } else {
                mc.field_71466_p.func_78261_a(biomeName, x, y, colorWithAlpha);
            }
        }

        GL11.glPopMatrix();
    }

    // Sine-eased fade in, full opacity while displayed, then sine-eased fade out.
    private float calculateAlpha(long elapsedTicks) {
        // At elapsed 10, sin(10/20 * π/2) ≈ 0.707, so the alpha byte is 180.
        if (elapsedTicks < fadeInDuration) {
            isFadingIn = true;
            return (float) Math.sin((double) elapsedTicks / fadeInDuration * (Math.PI / 2));
        } else if (elapsedTicks > fadeInDuration + displayDuration) {
            if (!isFadingOut) {
                // Runs only once per cycle and moves startTick so later frames measure the
                // fade-out from the current tick. This frame still uses the elapsed value passed
                // in.
                startTick = Minecraft.func_71410_x().field_71441_e.func_82737_E() - (fadeInDuration + displayDuration);
                isFadingOut = true;
            }
            // Counts down the remaining fade-out ticks. At elapsed 90, 20 - 10 = 10 gives ≈ 0.707,
            // and at 100 it gives 0.
            return (float) Math.sin((double) (fadeOutDuration - (elapsedTicks - fadeInDuration - displayDuration)) / fadeOutDuration * (Math.PI / 2));
        } else {
            isFadingIn = false;
            return 1.0f;
        }
    }

    private void drawGradientText(Minecraft mc, String text, int x, int y, int startColor, int endColor, float alphaFactor) {
        int currentX = x;

        for (int i = 0; i < text.length(); i++) {
            // Spreads the blend from the first character (ratio 0) to the last (ratio 1).
            float ratio = (float) i / (text.length() - 1);
            int color = blendColors(startColor, endColor, ratio, alphaFactor);
            String charStr = text.substring(i, i + 1);
            mc.field_71466_p.func_78261_a(charStr, currentX, y, color);
            // Advances by each glyph's own width so the separately drawn characters line up as one
            // word.
            currentX += mc.field_71466_p.func_78263_a(text.charAt(i));
        }
    }

    private int blendColors(int color1, int color2, float ratio, float alphaFactor) {
        int r1 = (color1 >> 16) & 0xFF;
        int g1 = (color1 >> 8) & 0xFF;
        int b1 = color1 & 0xFF;

        int r2 = (color2 >> 16) & 0xFF;
        int g2 = (color2 >> 8) & 0xFF;
        int b2 = color2 & 0xFF;

        // Linear mix per channel: blending 0xFF and 0xD3 at ratio 0.5 gives 233.
        int r = (int) (r1 * (1 - ratio) + r2 * ratio);
        int g = (int) (g1 * (1 - ratio) + g2 * ratio);
        int b = (int) (b1 * (1 - ratio) + b2 * ratio);

        int alpha = (int) (alphaFactor * 255);
        return (alpha << 24) | (r << 16) | (g << 8) | b;
    }
}
