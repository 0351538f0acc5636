// Stand-in for libGDX's Sprite (obfuscated name): size and position; drawing does nothing.
package com.badlogic.gdx.graphics.g2d;

import c.a.a.r.n;

public class f extends i {
    public float posX, posY;

    public f(n texture) {
        super(texture);
    }

    /** setPosition */
    public void s(float x, float y) { posX = x; posY = y; }
    /** getWidth, getHeight */
    public float o() { return width; }
    public float m() { return height; }
    /** draw with alpha */
    public void k(g batch, float alpha) {}
}
