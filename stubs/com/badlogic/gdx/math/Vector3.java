// Stand-in for libGDX's Vector3.
package com.badlogic.gdx.math;

public class Vector3 {
    public float x, y, z;

    public Vector3() {}

    public Vector3(float x, float y, float z) { set(x, y, z); }

    public Vector3 set(float x, float y, float z) { this.x = x; this.y = y; this.z = z; return this; }

    public Vector3 sub(Vector3 v) { return set(x - v.x, y - v.y, z - v.z); }

    public Vector3 nor() {
        float len = (float) Math.sqrt(x * x + y * y + z * z);
        return len == 0 || len == 1 ? this : set(x / len, y / len, z / len);
    }
}
