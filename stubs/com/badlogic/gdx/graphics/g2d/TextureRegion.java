// Stand-in for libGDX's TextureRegion under its real name.
package com.badlogic.gdx.graphics.g2d;

import c.a.a.r.n;

public class TextureRegion extends i {
    public TextureRegion(n texture, int x, int y, int width, int height) {
        super(texture, x, y, width, height);
    }
}
