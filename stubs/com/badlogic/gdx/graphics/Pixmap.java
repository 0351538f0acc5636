// Stand-in for libGDX's Pixmap: an Android Bitmap with a pixel buffer.
package com.badlogic.gdx.graphics;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.nio.ByteBuffer;

public class Pixmap {
    public enum Format { Alpha, RGB565, RGBA4444, RGB888, RGBA8888 }

    final ByteBuffer pixels;
    public final Bitmap bitmap;

    public Pixmap(int width, int height, Format format) {
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Four bytes a pixel whatever the format, where libGDX sizes the buffer by format (two for
        // RGB565).
        pixels = ByteBuffer.allocateDirect(width * height * 4);
    }

    /** Decodes an encoded image (PNG, JPEG). */
    public Pixmap(byte[] encoded, int offset, int length) {
        bitmap = BitmapFactory.decodeByteArray(encoded, offset, length).copy(Bitmap.Config.ARGB_8888, true);
        pixels = ByteBuffer.allocateDirect(bitmap.getWidth() * bitmap.getHeight() * 4);
        bitmap.copyPixelsToBuffer(pixels);
        pixels.position(0);
    }

    /** RGBA bytes, copied into the bitmap when written out. */
    public ByteBuffer getPixels() { return pixels; }

    public void dispose() {}

    public Bitmap toBitmap() {
        pixels.position(0);
        bitmap.copyPixelsFromBuffer(pixels);
        pixels.position(0);
        return bitmap;
    }
}
