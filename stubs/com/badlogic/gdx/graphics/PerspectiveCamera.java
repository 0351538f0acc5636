// Stand-in for libGDX's PerspectiveCamera; used only to aim the 3D draw.
package com.badlogic.gdx.graphics;


public class PerspectiveCamera extends Camera {
    public float fieldOfView;

    public PerspectiveCamera(float fieldOfView, float viewportWidth, float viewportHeight) {
        this.fieldOfView = fieldOfView;
        this.viewportWidth = viewportWidth;
        this.viewportHeight = viewportHeight;
    }

    /** Nothing is rendered. */
    public void update() {}
}
