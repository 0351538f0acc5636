// Stand-in for libGDX's Files: b = internal (assets), f = local (files dir).
package com.badlogic.gdx;

import android.content.Context;

import com.badlogic.gdx.files.FileHandle;

public class Files {
    final Context context;

    public Files(Context context) {
        this.context = context;
    }

    public FileHandle b(String path) { return new FileHandle(context, path, true); }

    public FileHandle f(String path) { return new FileHandle(context, path, false); }
}
