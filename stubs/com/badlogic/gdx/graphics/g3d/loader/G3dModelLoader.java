// Stand-in for libGDX's G3dModelLoader. The model file must exist and is opened, but no 3D format
// is parsed: the model gets one material and one animation, its id the file's base name, 1 s long.
package com.badlogic.gdx.graphics.g3d.loader;

import com.badlogic.gdx.assets.loaders.ModelLoader;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.model.Animation;
import com.badlogic.gdx.utils.UBJsonReader;

import java.io.IOException;

public class G3dModelLoader extends ModelLoader<ModelLoader.ModelParameters> {
    public G3dModelLoader(UBJsonReader reader) {}

    @Override
    public Model loadModel(FileHandle file) {
        try {
            file.read().close();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        Model model = new Model();
        model.materials.add(new Material());
        model.animations.add(new Animation(file.nameWithoutExtension(), 1f));
        return model;
    }
}
