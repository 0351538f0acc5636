// Stand-in for libGDX's ModelLoader.
package com.badlogic.gdx.assets.loaders;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g3d.Model;

public abstract class ModelLoader<P extends ModelLoader.ModelParameters> {
    public static class ModelParameters {}

    public abstract Model loadModel(FileHandle file);
}
