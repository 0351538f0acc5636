// Stand-in for libGDX's 2D Animation under its real name; PlayMode maps onto a_2.b_2 by name.
package com.badlogic.gdx.graphics.g2d;

public class Animation extends a_2 {
    public enum PlayMode { NORMAL, REVERSED, LOOP, LOOP_REVERSED, LOOP_PINGPONG, LOOP_RANDOM }

    public Animation(float frameDuration, TextureRegion... frames) {
        super(frameDuration, frames);
    }

    public void d(PlayMode mode) {
        d(b_2.valueOf(mode.name()));
    }

    @Override
    public TextureRegion b(float stateTime, boolean looping) {
        return (TextureRegion) super.b(stateTime, looping);
    }
}
