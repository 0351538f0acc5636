// Stand-in for libGDX's ModelBatch (obfuscated name). No renderer: begin, render, end, dispose do
// nothing.
package c.a.a.r.t;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g3d.ModelInstance;

public class f {
    public void h(Camera camera) {}
    public void n(ModelInstance instance) {}
    public void d() {}
    public void a() {}
}
