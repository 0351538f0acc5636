// Stand-in for libGDX's Sprite under its real name.
package com.badlogic.gdx.graphics.g2d;

import c.a.a.r.n;

public class Sprite extends f {
    public Sprite(n texture) {
        super(texture);
    }
}
