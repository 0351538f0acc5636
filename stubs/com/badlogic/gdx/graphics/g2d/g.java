// Stand-in for libGDX's SpriteBatch (obfuscated name). There is no renderer: draws do nothing;
// the colour is kept.
package com.badlogic.gdx.graphics.g2d;

import c.a.a.r.b_2;
import c.a.a.r.n;

import com.badlogic.gdx.math.Matrix4;

public class g {
    b_2 color = new b_2(1, 1, 1, 1);

    /** setProjectionMatrix, begin, end, enableBlending, disableBlending, setBlendFunction */
    public void H(Matrix4 projection) {}
    public void h() {}
    public void d() {}
    public void A() {}
    public void n() {}
    public void E(int src, int dst) {}
    /** dispose */
    public void a() {}

    /** getColor, setColor */
    public b_2 C() { return color; }
    public void F(float r, float g, float b, float a) { color = new b_2(r, g, b, a); }
    public void G(b_2 c) { color = c; }

    /** draw */
    public void s(i region, float x, float y) {}
    public void u(i region, float x, float y, float width, float height) {}
    public void z(i region, float x, float y, float originX, float originY, float width, float height,
            float scaleX, float scaleY, float rotation, boolean clockwise) {}
    public void o(n texture, float x, float y, float width, float height, int srcX, int srcY,
            int srcWidth, int srcHeight, boolean flipX, boolean flipY) {}
}
