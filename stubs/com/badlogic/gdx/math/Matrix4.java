// Stand-in for libGDX's Matrix4 (real name, obfuscated members): a column-major 4x4 matrix.
package com.badlogic.gdx.math;

public class Matrix4 {
    public final float[] val = {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1};

    /** setToOrtho2D */
    public Matrix4 p(float x, float y, float width, float height) {
        float[] m = {2 / width, 0, 0, 0, 0, 2 / height, 0, 0, 0, 0, -2, 0,
                -(2 * x + width) / width, -(2 * y + height) / height, -1, 1};
        System.arraycopy(m, 0, val, 0, 16);
        return this;
    }

    /** rotate about an axis, degrees */
    public Matrix4 f(float ax, float ay, float az, float degrees) {
        float len = (float) Math.sqrt(ax * ax + ay * ay + az * az);
        if (len == 0) return this;
        ax /= len; ay /= len; az /= len;
        float r = (float) Math.toRadians(degrees), c = (float) Math.cos(r), s = (float) Math.sin(r), t = 1 - c;
        return mul(new float[] {t * ax * ax + c, t * ax * ay + s * az, t * ax * az - s * ay, 0,
                t * ax * ay - s * az, t * ay * ay + c, t * ay * az + s * ax, 0,
                t * ax * az + s * ay, t * ay * az - s * ax, t * az * az + c, 0, 0, 0, 0, 1});
    }

    /** translate */
    public Matrix4 t(float x, float y, float z) {
        return mul(new float[] {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, x, y, z, 1});
    }

    /** scale */
    public Matrix4 h(float x, float y, float z) {
        return mul(new float[] {x, 0, 0, 0, 0, y, 0, 0, 0, 0, z, 0, 0, 0, 0, 1});
    }

    /** getTranslation */
    public i b(i out) {
        return out.p(val[12], val[13], val[14]);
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
