// Stand-in for libGDX's Vector3 (obfuscated name): f, g, h are x, y, z.
package com.badlogic.gdx.math;

public class i {
    public float f, g, h;

    public i() {}

    public i(float x, float y, float z) { p(x, y, z); }

    /** set */
    public i p(float x, float y, float z) { f = x; g = y; h = z; return this; }

    /** sub */
    public i s(i v) { return p(f - v.f, g - v.g, h - v.h); }

    /** nor */
    public i m() {
        float len = (float) Math.sqrt(f * f + g * g + h * h);
        return len == 0 || len == 1 ? this : p(f / len, g / len, h / len);
    }
}
