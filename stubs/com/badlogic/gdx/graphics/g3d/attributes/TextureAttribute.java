// Stand-in for libGDX's TextureAttribute under its real name.
package com.badlogic.gdx.graphics.g3d.attributes;

import c.a.a.r.n;

public class TextureAttribute extends c.a.a.r.t.k.j {
    public TextureAttribute(n texture) { super(texture); }
}
