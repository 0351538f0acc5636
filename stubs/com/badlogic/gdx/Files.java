// Stand-in for libGDX's Files: internal = assets, local = the files dir.
package com.badlogic.gdx;

import android.content.Context;

import com.badlogic.gdx.files.FileHandle;

public class Files {
    final Context context;

    public Files(Context context) {
        this.context = context;
    }

    public FileHandle internal(String path) { return new FileHandle(context, path, true); }

    public FileHandle local(String path) { return new FileHandle(context, path, false); }
}
