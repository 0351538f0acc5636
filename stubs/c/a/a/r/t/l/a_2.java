// Stand-in for libGDX's CameraGroupStrategy (obfuscated name).
package c.a.a.r.t.l;

import com.badlogic.gdx.graphics.Camera;

public class a_2 {
    public final Camera camera;

    public a_2(Camera camera) { this.camera = camera; }
}
