// Stand-in for libGDX's BitmapFont (obfuscated name): opens the .fnt and its page (both must
// exist); drawing does nothing.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.files.FileHandle;

import java.io.IOException;

public class c_2 {
    public c_2(FileHandle fontFile, FileHandle imageFile, boolean flip) {
        try {
            fontFile.read().close();
            imageFile.read().close();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** draw */
    public void h(g batch, CharSequence text, float x, float y) {}

    /** dispose: nothing was loaded to the GPU */
    public void a() {}
}
