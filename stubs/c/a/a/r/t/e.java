// Stand-in for libGDX's Model (obfuscated name): a holds the materials.
package c.a.a.r.t;

import com.badlogic.gdx.utils.Array;

public class e {
    public final Array<d> a = new Array<>();
    public final Array<com.badlogic.gdx.graphics.g3d.model.Animation> animations = new Array<>();
    public boolean disposed;

    /** dispose */
    public void a() { disposed = true; }
}
