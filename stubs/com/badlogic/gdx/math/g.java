// Stand-in for libGDX's Rectangle (obfuscated name): b, c are x, y; d, e width, height.
package com.badlogic.gdx.math;

public class g {
    public float b, c, d, e;

    public g(float x, float y, float width, float height) {
        b = x; c = y; d = width; e = height;
    }

    /** contains */
    public boolean a(float x, float y) {
        return b <= x && b + d >= x && c <= y && c + e >= y;
    }
}
