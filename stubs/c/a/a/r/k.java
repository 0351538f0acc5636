// Stand-in for libGDX's PerspectiveCamera (obfuscated name); used only to aim the 3D draw.
package c.a.a.r;

import com.badlogic.gdx.graphics.Camera;

public class k extends Camera {
    public float fieldOfView;

    public k(float fieldOfView, float viewportWidth, float viewportHeight) {
        this.fieldOfView = fieldOfView;
        this.viewportWidth = viewportWidth;
        this.viewportHeight = viewportHeight;
    }

    /** update (nothing is rendered) */
    public void d() {}
}
