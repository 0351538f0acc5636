// Stand-in for libGDX's Model.
package com.badlogic.gdx.graphics.g3d;

import com.badlogic.gdx.utils.Array;

public class Model {
    public final Array<Material> materials = new Array<>();
    public final Array<com.badlogic.gdx.graphics.g3d.model.Animation> animations = new Array<>();
    public boolean disposed;

    /**
     * Only sets the flag; nothing is freed, unlike libGDX.
     */
    public void dispose() { disposed = true; }
}
