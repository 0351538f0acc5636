// Stand-in for libGDX's Material under its real name.
package com.badlogic.gdx.graphics.g3d;

public class Material extends c.a.a.r.t.d {
}
