// Stand-in for libGDX's Decal: position, scale and rotation; not drawn.
package com.badlogic.gdx.graphics.g3d.decals;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Decal {
    public float width, height, x, y, z, scale = 1, rotationX;
    public TextureRegion region;

    /**
     * hasTransparency is ignored; libGDX uses it to choose alpha blending.
     */
    public static Decal newDecal(float width, float height, TextureRegion region, boolean hasTransparency) {
        Decal decal = new Decal();
        decal.width = width;
        decal.height = height;
        decal.region = region;
        return decal;
    }

    public void setPosition(float x, float y, float z) { this.x = x; this.y = y; this.z = z; }
    public void setScale(float scale) { this.scale = scale; }
    public void setRotationX(float angle) { rotationX = angle; }
}
