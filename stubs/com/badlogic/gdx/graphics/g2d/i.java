// Stand-in for libGDX's TextureRegion (obfuscated name): b() and a() are the region's width and
// height.
package com.badlogic.gdx.graphics.g2d;

import c.a.a.r.n;

public class i {
    public n texture;
    public int x, y, width, height;

    public i(n texture) {
        this(texture, 0, 0, texture.width, texture.height);
    }

    public i(n texture, int x, int y, int width, int height) {
        this.texture = texture;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public int b() { return width; }
    public int a() { return height; }
}
