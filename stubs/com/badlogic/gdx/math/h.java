// Stand-in for libGDX's Vector2 (obfuscated name): a, b are x, y.
package com.badlogic.gdx.math;

public class h {
    public float a, b;

    public h(float x, float y) { a = x; b = y; }
}
