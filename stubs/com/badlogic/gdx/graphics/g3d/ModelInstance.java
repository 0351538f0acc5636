// Stand-in for libGDX's ModelInstance.
package com.badlogic.gdx.graphics.g3d;

import com.badlogic.gdx.graphics.g3d.model.Animation;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.utils.Array;

public class ModelInstance {
    public final Array<Material> materials;
    public final Array<Animation> animations;
    public final Model model;
    public final Matrix4 transform = new Matrix4();

    public ModelInstance(Model model, float x, float y, float z) {
        this.model = model;
        // Shares the model's lists; libGDX copies them per instance.
        materials = model.materials;
        animations = model.animations;
        transform.translate(x, y, z);
    }
}
