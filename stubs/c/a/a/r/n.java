// Stand-in for libGDX's Texture (obfuscated name): reads the image size from the file (which
// must exist); nothing is uploaded or drawn. live counts the textures made and not yet disposed.
package c.a.a.r;

import android.graphics.BitmapFactory;

import com.badlogic.gdx.files.FileHandle;

import java.io.IOException;
import java.io.InputStream;

public class n {
    public enum a_2 { Nearest, Linear, MipMap }

    public int width, height;
    public a_2 minFilter = a_2.Nearest, magFilter = a_2.Nearest;
    public static int live;
    public boolean disposed;

    public n(FileHandle file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = file.read()) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        width = options.outWidth;
        height = options.outHeight;
        live++;
    }

    public n(FileHandle file, l.b_2 format, boolean useMipMaps) {
        this(file);
    }

    public n(l pixmap, l.b_2 format, boolean useMipMaps) {
        width = pixmap.bitmap.getWidth();
        height = pixmap.bitmap.getHeight();
        live++;
    }

    /** getWidth, getHeight */
    public int B() { return width; }
    public int n() { return height; }

    /** setFilter */
    public void C(a_2 min, a_2 mag) {
        minFilter = min;
        magFilter = mag;
    }

    /** dispose: a second call does nothing. */
    public void a() {
        if (!disposed) live--;
        disposed = true;
    }
}
