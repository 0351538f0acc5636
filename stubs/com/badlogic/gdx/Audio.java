// Stand-in for libGDX's Audio: newSound loads the asset into one shared Android SoundPool.
package com.badlogic.gdx;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.SoundPool;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;

public class Audio {
    final Context context;
    final SoundPool pool = new SoundPool(16, AudioManager.STREAM_MUSIC, 0);

    public Audio(Context context) {
        this.context = context;
    }

    public Sound newSound(FileHandle file) {
        // Reads assets even for local handles; libGDX loads those from the file path.
        try (AssetFileDescriptor fd = context.getAssets().openFd(file.path())) {
            return new Sound(pool, pool.load(fd, 1));
        } catch (java.io.IOException e) {
            throw new RuntimeException("Cannot load sound: " + file.path(), e);
        }
    }
}
