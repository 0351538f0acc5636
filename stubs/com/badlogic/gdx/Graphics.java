// Stand-in for libGDX's Graphics: window size and frame delta time (no renderer).
package com.badlogic.gdx;

public class Graphics {
    public int width, height;
    public float deltaTime;

    public int getWidth() { return width; }
    public int getHeight() { return height; }
    public float getDeltaTime() { return deltaTime; }
    public int getBackBufferWidth() { return width; }
    public int getBackBufferHeight() { return height; }
}
