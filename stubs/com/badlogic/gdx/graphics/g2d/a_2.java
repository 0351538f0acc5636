// Stand-in for libGDX's 2D Animation (obfuscated name): picks the key frame for a time.
package com.badlogic.gdx.graphics.g2d;

public class a_2 {
    public enum b_2 { NORMAL, REVERSED, LOOP, LOOP_REVERSED, LOOP_PINGPONG, LOOP_RANDOM }

    final float frameDuration;
    final i[] frames;
    b_2 playMode = b_2.NORMAL;

    public a_2(float frameDuration, i... frames) {
        this.frameDuration = frameDuration;
        this.frames = frames;
    }

    /** setPlayMode */
    public void d(b_2 mode) { playMode = mode; }

    /** getKeyFrame; looping turns NORMAL into LOOP, as in libGDX. */
    public i b(float stateTime, boolean looping) {
        int count = frames.length;
        int index = (int) (stateTime / frameDuration);
        b_2 mode = looping && playMode == b_2.NORMAL ? b_2.LOOP : playMode;
        if (count == 1) return frames[0];
        switch (mode) {
            case LOOP: index %= count; break;
            case LOOP_PINGPONG:
                index %= count * 2 - 2;
                if (index >= count) index = count - 2 - (index - count);
                break;
            default: index = Math.min(count - 1, index);
        }
        return frames[index];
    }
}
