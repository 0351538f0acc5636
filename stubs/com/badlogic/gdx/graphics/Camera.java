// Stand-in for libGDX's Camera: a is the position, b the direction, f_2 the combined matrix;
// the viewport is in world units.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.i;

public class Camera {
    public final i a = new i();
    public final i b = new i(0, 0, -1);
    public final Matrix4 f_2 = new Matrix4();
    public float viewportWidth, viewportHeight;
}
