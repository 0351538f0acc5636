// Stand-in for libGDX's InputProcessor. handle() hands an Android touch event to the processor.
package com.badlogic.gdx;

import android.view.MotionEvent;

/**
 * Every method has a default returning false, which libGDX leaves to InputAdapter.
 */
public interface InputProcessor {
    default boolean keyDown(int keycode) { return false; }
    default boolean touchDown(int x, int y, int pointer, int button) { return false; }
    default boolean touchUp(int x, int y, int pointer, int button) { return false; }
    default boolean touchDragged(int x, int y, int pointer) { return false; }

    default boolean handle(MotionEvent event) {
        int x = (int) event.getX(), y = (int) event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: return touchDown(x, y, 0, 0);
            case MotionEvent.ACTION_MOVE: return touchDragged(x, y, 0);
            case MotionEvent.ACTION_UP: return touchUp(x, y, 0, 0);
            default: return false;
        }
    }
}
