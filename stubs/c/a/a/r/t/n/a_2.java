// Stand-in for libGDX's G3dModelLoader (obfuscated name). The model file must exist and is
// opened, but no 3D format is parsed: the model gets one material and one animation, its id the
// file's base name, 1 s long.
package c.a.a.r.t.n;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.model.Animation;
import com.badlogic.gdx.utils.e0;

import java.io.IOException;

public class a_2 extends c.a.a.o.c.d<c.a.a.o.c.d.a_2> {
    public a_2(e0 reader) {}

    @Override
    public Model a(FileHandle file) {
        try {
            file.read().close();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        Model model = new Model();
        model.a.add(new Material());
        model.animations.add(new Animation(file.nameWithoutExtension(), 1f));
        return model;
    }
}
