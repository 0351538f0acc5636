// Stand-in for libGDX's PixmapIO (obfuscated name): writePNG encodes the pixmap as a PNG file.
package c.a.a.r;

import android.graphics.Bitmap;

import com.badlogic.gdx.files.FileHandle;

import java.io.IOException;
import java.io.OutputStream;

public class m {
    public static void b(FileHandle file, l pixmap) {
        try (OutputStream out = file.write()) {
            pixmap.toBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new RuntimeException("Cannot write " + file.path(), e);
        }
    }
}
