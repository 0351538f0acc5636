// Stand-in for libGDX's OrthographicCamera. unproject maps screen pixels (y down, full window) to
// world units (y up) around the position, scaled by the zoom.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector3;

public class OrthographicCamera extends Camera {
    public float zoom = 1;

    public OrthographicCamera(float viewportWidth, float viewportHeight) {
        this.viewportWidth = viewportWidth;
        this.viewportHeight = viewportHeight;
    }

    public void translate(float x, float y) {
        position.set(position.x + x, position.y + y, position.z);
    }

    /** The combined matrix of this 2D view. */
    public void update() {
        float w = viewportWidth * zoom, h = viewportHeight * zoom;
        combined.setToOrtho2D(position.x - w / 2, position.y - h / 2, w, h);
    }

    /**
     * Reads position and zoom directly, so unlike libGDX it needs no update() first.
     */
    public Vector3 unproject(Vector3 v) {
        float x = 2 * v.x / Gdx.graphics.getWidth() - 1, y = 1 - 2 * v.y / Gdx.graphics.getHeight();
        return v.set(position.x + x * viewportWidth * zoom / 2, position.y + y * viewportHeight * zoom / 2, v.z);
    }
}
