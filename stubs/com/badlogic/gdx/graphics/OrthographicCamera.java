// Stand-in for libGDX's OrthographicCamera under its real name.
package com.badlogic.gdx.graphics;

public class OrthographicCamera extends c.a.a.r.j {
    public OrthographicCamera(float viewportWidth, float viewportHeight) {
        super(viewportWidth, viewportHeight);
    }
}
