// Stand-in for libGDX's Sound under its real name.
package com.badlogic.gdx.audio;

import android.media.SoundPool;

public class Sound extends c.a.a.p.b_2 {
    public Sound(SoundPool pool, int soundId) {
        super(pool, soundId);
    }
}
