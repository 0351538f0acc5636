// Stand-in for libGDX's Color.
package com.badlogic.gdx.graphics;

public class Color {
    public static final Color WHITE = new Color(1, 1, 1, 1);
    public float r, g, b, a;

    /**
     * Values are kept as given, not clamped to 0-1 as libGDX does.
     */
    public Color(float r, float g, float b, float a) {
        this.r = r; this.g = g; this.b = b; this.a = a;
    }
}
