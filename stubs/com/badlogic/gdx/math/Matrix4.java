// Stand-in for libGDX's Matrix4: a column-major 4x4 matrix.
package com.badlogic.gdx.math;

public class Matrix4 {
    public final float[] val = {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1};

    public Matrix4 setToOrtho2D(float x, float y, float width, float height) {
        float[] m = {2 / width, 0, 0, 0, 0, 2 / height, 0, 0, 0, 0, -2, 0,
                -(2 * x + width) / width, -(2 * y + height) / height, -1, 1};
        System.arraycopy(m, 0, val, 0, 16);
        return this;
    }

    /** About an axis, degrees */
    public Matrix4 rotate(float ax, float ay, float az, float degrees) {
        float len = (float) Math.sqrt(ax * ax + ay * ay + az * az);
        if (len == 0) return this;
        ax /= len; ay /= len; az /= len;
        float r = (float) Math.toRadians(degrees), c = (float) Math.cos(r), s = (float) Math.sin(r), t = 1 - c;
        return mul(new float[] {t * ax * ax + c, t * ax * ay + s * az, t * ax * az - s * ay, 0,
                t * ax * ay - s * az, t * ay * ay + c, t * ay * az + s * ax, 0,
                t * ax * az + s * ay, t * ay * az - s * ax, t * az * az + c, 0, 0, 0, 0, 1});
    }

    public Matrix4 translate(float x, float y, float z) {
        return mul(new float[] {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, x, y, z, 1});
    }

    public Matrix4 scale(float x, float y, float z) {
        return mul(new float[] {x, 0, 0, 0, 0, y, 0, 0, 0, 0, z, 0, 0, 0, 0, 1});
    }

    public Vector3 getTranslation(Vector3 out) {
        return out.set(val[12], val[13], val[14]);
    }

    Matrix4 mul(float[] m) {
        float[] r = new float[16];
        for (int col = 0; col < 4; col++)
            for (int row = 0; row < 4; row++)
                for (int k = 0; k < 4; k++)
                    r[col * 4 + row] += val[k * 4 + row] * m[col * 4 + k];
        System.arraycopy(r, 0, val, 0, 16);
        return this;
    }
}
