// Stand-in for libGDX's Camera; the viewport is in world units.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;

public class Camera {
    public final Vector3 position = new Vector3();
    public final Vector3 direction = new Vector3(0, 0, -1);
    public final Matrix4 combined = new Matrix4();
    public float viewportWidth, viewportHeight;
}
