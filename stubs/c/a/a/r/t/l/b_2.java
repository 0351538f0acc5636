// Stand-in for libGDX's Decal (obfuscated name): position, scale and rotation; not drawn.
package c.a.a.r.t.l;

import com.badlogic.gdx.graphics.g2d.i;

public class b_2 {
    public float width, height, x, y, z, scale = 1, rotationX;
    public i region;

    /** newDecal */
    public static b_2 c(float width, float height, i region, boolean hasTransparency) {
        b_2 decal = new b_2();
        decal.width = width;
        decal.height = height;
        decal.region = region;
        return decal;
    }

    /** setPosition, setScale, setRotationX */
    public void g(float x, float y, float z) { this.x = x; this.y = y; this.z = z; }
    public void i(float scale) { this.scale = scale; }
    public void h(float angle) { rotationX = angle; }
}
