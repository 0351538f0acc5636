// Stand-in for libGDX's Sound (obfuscated name): a sample in an Android SoundPool.
package c.a.a.p;

import android.media.SoundPool;

public class b_2 {
    final SoundPool pool;
    final int soundId;

    public b_2(SoundPool pool, int soundId) {
        this.pool = pool;
        this.soundId = soundId;
    }

    /** play at a volume; returns the stream id. */
    public long g(float volume) {
        return pool.play(soundId, volume, volume, 1, 0, 1f);
    }

    /** dispose */
    public void a() {
        pool.unload(soundId);
    }
}
