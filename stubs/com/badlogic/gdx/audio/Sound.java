// Stand-in for libGDX's Sound: a sample in an Android SoundPool.
package com.badlogic.gdx.audio;

import android.media.SoundPool;

public class Sound {
    final SoundPool pool;
    final int soundId;

    public Sound(SoundPool pool, int soundId) {
        this.pool = pool;
        this.soundId = soundId;
    }

    /** Plays at a volume; returns the stream id. */
    public long play(float volume) {
        // A failed play gives 0 here; libGDX gives -1.
        return pool.play(soundId, volume, volume, 1, 0, 1f);
    }

    public void dispose() {
        pool.unload(soundId);
    }
}
