// Stand-in for libGDX's PerspectiveCamera under its real name.
package com.badlogic.gdx.graphics;

public class PerspectiveCamera extends c.a.a.r.k {
    public PerspectiveCamera(float fieldOfView, float viewportWidth, float viewportHeight) {
        super(fieldOfView, viewportWidth, viewportHeight);
    }
}
