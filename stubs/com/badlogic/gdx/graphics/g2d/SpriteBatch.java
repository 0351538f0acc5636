// Stand-in for libGDX's SpriteBatch. There is no renderer: draws do nothing; the colour is kept.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Matrix4;


public class SpriteBatch {
    Color color = new Color(1, 1, 1, 1);

    public void setProjectionMatrix(Matrix4 projection) {}
    public void begin() {}
    public void end() {}
    public void enableBlending() {}
    public void disableBlending() {}
    public void setBlendFunction(int src, int dst) {}
    public void dispose() {}

    public Color getColor() { return color; }
    public void setColor(float r, float g, float b, float a) { color = new Color(r, g, b, a); }
    /**
     * Keeps the caller's object, so later changes to it show through; libGDX copies the values.
     */
    public void setColor(Color c) { color = c; }

    public void draw(TextureRegion region, float x, float y) {}
    public void draw(TextureRegion region, float x, float y, float width, float height) {}
    public void draw(TextureRegion region, float x, float y, float originX, float originY, float width, float height,
            float scaleX, float scaleY, float rotation, boolean clockwise) {}
    public void draw(Texture texture, float x, float y, float width, float height, int srcX, int srcY,
            int srcWidth, int srcHeight, boolean flipX, boolean flipY) {}
}
