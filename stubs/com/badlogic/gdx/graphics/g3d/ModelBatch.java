// Stand-in for libGDX's ModelBatch. No renderer: begin, render, end, dispose do nothing.
package com.badlogic.gdx.graphics.g3d;

import com.badlogic.gdx.graphics.Camera;

public class ModelBatch {
    public void begin(Camera camera) {}
    public void render(ModelInstance instance) {}
    public void end() {}
    public void dispose() {}
}
