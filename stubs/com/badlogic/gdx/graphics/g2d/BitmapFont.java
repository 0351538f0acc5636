// Stand-in for libGDX's BitmapFont: opens the .fnt and its page (both must exist); drawing does
// nothing.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.files.FileHandle;

import java.io.IOException;

public class BitmapFont {
    public BitmapFont(FileHandle fontFile, FileHandle imageFile, boolean flip) {
        try {
            fontFile.read().close();
            imageFile.read().close();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public void draw(SpriteBatch batch, CharSequence text, float x, float y) {}

    /** Nothing was loaded to the GPU. */
    public void dispose() {}
}
