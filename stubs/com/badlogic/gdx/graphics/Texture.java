// Stand-in for libGDX's Texture under its real name; TextureFilter maps onto n.a_2 by name.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.files.FileHandle;

public class Texture extends c.a.a.r.n {
    public enum TextureFilter { Nearest, Linear, MipMap }

    public Texture(FileHandle file) {
        super(file);
    }

    public Texture(FileHandle file, Pixmap.Format format, boolean useMipMaps) {
        super(file);
    }

    public Texture(Pixmap pixmap) {
        super(pixmap, null, false);
    }

    public void C(TextureFilter min, TextureFilter mag) {
        C(a_2.valueOf(min.name()), a_2.valueOf(mag.name()));
    }
}
