// Stand-in for libGDX's Sprite: size and position; drawing does nothing.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;

public class Sprite extends TextureRegion {
    public float posX, posY;

    public Sprite(Texture texture) {
        super(texture);
    }

    public void setPosition(float x, float y) { posX = x; posY = y; }
    public float getWidth() { return width; }
    public float getHeight() { return height; }
    public void draw(SpriteBatch batch, float alpha) {}
}
