// Stand-in for libGDX's ModelBatch under its real name.
package com.badlogic.gdx.graphics.g3d;

public class ModelBatch extends c.a.a.r.t.f {
}
