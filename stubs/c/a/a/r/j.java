// Stand-in for libGDX's OrthographicCamera (obfuscated name). unproject maps screen pixels (y
// down, full window) to world units (y up) around the position, scaled by the zoom o.
package c.a.a.r;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.math.i;

public class j extends Camera {
    public float o = 1;

    public j(float viewportWidth, float viewportHeight) {
        this.viewportWidth = viewportWidth;
        this.viewportHeight = viewportHeight;
    }

    /** translate */
    public void d(float x, float y) {
        a.p(a.f + x, a.g + y, a.h);
    }

    /** update: the combined matrix of this 2D view */
    public void e() {
        float w = viewportWidth * o, h = viewportHeight * o;
        f_2.p(a.f - w / 2, a.g - h / 2, w, h);
    }

    /** unproject */
    public i b(i v) {
        float x = 2 * v.f / Gdx.graphics.getWidth() - 1, y = 1 - 2 * v.g / Gdx.graphics.getHeight();
        return v.p(a.f + x * viewportWidth * o / 2, a.g + y * viewportHeight * o / 2, v.h);
    }
}
