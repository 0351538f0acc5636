// Stand-in for libGDX's Model under its real name.
package com.badlogic.gdx.graphics.g3d;

public class Model extends c.a.a.r.t.e {
}
