// Stand-in for libGDX's G3dModelLoader under its real name.
package com.badlogic.gdx.graphics.g3d.loader;

import com.badlogic.gdx.utils.e0;

public class G3dModelLoader extends c.a.a.r.t.n.a_2 {
    public G3dModelLoader(e0 reader) {
        super(reader);
    }
}
