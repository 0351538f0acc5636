// Stand-in for libGDX's FileHandle: internal = app assets, local/external = the app's files dir.
package com.badlogic.gdx.files;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileHandle {
    final Context context;
    final String path;
    final boolean internal;

    public FileHandle(Context context, String path, boolean internal) {
        this.context = context;
        this.path = path;
        this.internal = internal;
    }

    public String path() { return path; }

    public String nameWithoutExtension() {
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? name : name.substring(0, dot);
    }

    /**
     * For an internal handle this still names a path under the files dir, unlike libGDX, where it
     * is the bare relative path.
     */
    public File file() { return new File(context.getFilesDir(), path); }

    /** Opens the file; a missing file fails, as in libGDX. */
    public InputStream read() {
        try {
            return internal ? context.getAssets().open(path) : new FileInputStream(file());
        } catch (IOException e) {
            throw new RuntimeException("File not found: " + path, e);
        }
    }

    public OutputStream write() {
        if (internal) throw new RuntimeException("Cannot write to an internal file: " + path);
        try {
            file().getParentFile().mkdirs();
            return new FileOutputStream(file());
        } catch (IOException e) {
            throw new RuntimeException("Cannot write: " + path, e);
        }
    }
}
