// Stand-in for libGDX's ModelInstance: b materials, d animations, e the model, f the transform.
package com.badlogic.gdx.graphics.g3d;

import com.badlogic.gdx.graphics.g3d.model.Animation;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.utils.Array;

public class ModelInstance {
    public final Array<c.a.a.r.t.d> b;
    public final Array<Animation> d;
    public final c.a.a.r.t.e e;
    public final Matrix4 f = new Matrix4();

    public ModelInstance(c.a.a.r.t.e model, float x, float y, float z) {
        e = model;
        b = model.a;
        d = model.animations;
        f.t(x, y, z);
    }
}
