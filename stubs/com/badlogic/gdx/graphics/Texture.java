// Stand-in for libGDX's Texture: reads the image size from the file (which must exist); nothing
// is uploaded or drawn. live counts the textures made and not yet disposed.
package com.badlogic.gdx.graphics;

import android.graphics.BitmapFactory;

import com.badlogic.gdx.files.FileHandle;

import java.io.IOException;
import java.io.InputStream;

public class Texture {
    public enum TextureFilter { Nearest, Linear, MipMap }

    public int width, height;
    public TextureFilter minFilter = TextureFilter.Nearest, magFilter = TextureFilter.Nearest;
    public static int live;
    public boolean disposed;

    public Texture(FileHandle file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = file.read()) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        // An undecodable file leaves width and height at -1 instead of failing as libGDX does.
        width = options.outWidth;
        height = options.outHeight;
        live++;
    }

    public Texture(FileHandle file, Pixmap.Format format, boolean useMipMaps) {
        this(file);
    }

    public Texture(Pixmap pixmap) {
        width = pixmap.bitmap.getWidth();
        height = pixmap.bitmap.getHeight();
        live++;
    }

    public Texture(Pixmap pixmap, Pixmap.Format format, boolean useMipMaps) {
        this(pixmap);
    }

    public int getWidth() { return width; }
    public int getHeight() { return height; }

    public void setFilter(TextureFilter min, TextureFilter mag) {
        minFilter = min;
        magFilter = mag;
    }

    /** A second call does nothing. */
    public void dispose() {
        if (!disposed) live--;
        disposed = true;
    }
}
