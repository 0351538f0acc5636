// Stand-in for libGDX's PixmapIO: writePNG encodes the pixmap as a PNG file.
package com.badlogic.gdx.graphics;

import android.graphics.Bitmap;

import com.badlogic.gdx.files.FileHandle;

import java.io.IOException;
import java.io.OutputStream;

public class PixmapIO {
    public static void writePNG(FileHandle file, Pixmap pixmap) {
        try (OutputStream out = file.write()) {
            pixmap.toBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new RuntimeException("Cannot write " + file.path(), e);
        }
    }
}
