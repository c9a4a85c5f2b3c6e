// Stand-in for OpenGL: a stack of scale factors only, which the font renderer stand-in reads.
package org.lwjgl.opengl;

import java.util.ArrayDeque;
import java.util.Deque;

public class GL11 {
    private static final Deque<Float> SAVED = new ArrayDeque<Float>();
    private static float scale = 1.0f;

    public static void glPushMatrix() {
        SAVED.push(scale);
    }

    public static void glPopMatrix() {
        scale = SAVED.pop();
    }

    public static void glScalef(float x, float y, float z) {
        scale *= x;
    }

    public static float currentScale() {
        return scale;
    }
}
