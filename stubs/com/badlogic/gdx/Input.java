// Stand-in for libGDX's Input: touch and key state fed from the activity's events.
package com.badlogic.gdx;

import android.view.MotionEvent;

import java.util.HashSet;
import java.util.Set;

public class Input {
    public static class Keys {
        public static final int BACK = 4;
    }

    boolean touched;
    int x, y;
    final Set<Integer> pressed = new HashSet<>();
    final Set<Integer> justPressed = new HashSet<>();
    InputProcessor processor;

    public boolean isTouched() { return touched; }
    /** Screen pixels, y down. */
    public int getX() { return x; }
    public int getY() { return y; }
    public boolean isKeyPressed(int key) { return pressed.contains(key); }
    /** Pressed since the last frame. */
    public boolean isKeyJustPressed(int key) { return justPressed.contains(key); }
    public void setInputProcessor(InputProcessor processor) { this.processor = processor; }

    public void onTouch(MotionEvent event) {
        int action = event.getActionMasked();
        touched = action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL;
        x = (int) event.getX();
        y = (int) event.getY();
        // The processor is called at once on the UI thread; libGDX queues events and delivers them
        // before the next render.
        if (processor != null) processor.handle(event);
    }

    public void onKeyDown(int keycode) {
        pressed.add(keycode);
        justPressed.add(keycode);
        if (processor != null) processor.keyDown(keycode);
    }

    public void onKeyUp(int keycode) {
        pressed.remove(keycode);
    }

    /** Called after each frame. */
    public void endFrame() {
        justPressed.clear();
    }
}
