// Stand-in for libGDX's 2D Animation: picks the key frame for a time.
package com.badlogic.gdx.graphics.g2d;

public class Animation {
    public enum PlayMode { NORMAL, REVERSED, LOOP, LOOP_REVERSED, LOOP_PINGPONG, LOOP_RANDOM }

    final float frameDuration;
    final TextureRegion[] frames;
    PlayMode playMode = PlayMode.NORMAL;

    public Animation(float frameDuration, TextureRegion... frames) {
        this.frameDuration = frameDuration;
        this.frames = frames;
    }

    public void setPlayMode(PlayMode mode) { playMode = mode; }

    /** Looping turns NORMAL into LOOP, as in libGDX. */
    public TextureRegion getKeyFrame(float stateTime, boolean looping) {
        int count = frames.length;
        int index = (int) (stateTime / frameDuration);
        PlayMode mode = looping && playMode == PlayMode.NORMAL ? PlayMode.LOOP : playMode;
        if (count == 1) return frames[0];
        switch (mode) {
            case LOOP: index %= count; break;
            case LOOP_PINGPONG:
                index %= count * 2 - 2;
                if (index >= count) index = count - 2 - (index - count);
                break;
            // REVERSED, LOOP_REVERSED and LOOP_RANDOM land here and clamp like NORMAL, unlike
            // libGDX.
            default: index = Math.min(count - 1, index);
        }
        return frames[index];
    }
}
