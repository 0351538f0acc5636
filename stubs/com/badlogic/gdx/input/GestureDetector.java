// Stand-in for libGDX's GestureDetector: hands the touch events to Android's GestureDetector and
// ScaleGestureDetector and calls the listener. Coordinates are screen pixels, y down.
package com.badlogic.gdx.input;

import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.math.Vector2;

public class GestureDetector implements InputProcessor {
    public interface GestureListener {
        boolean touchDown(float x, float y, int pointer, int button);
        boolean tap(float x, float y, int count, int button);
        boolean longPress(float x, float y);
        boolean fling(float velocityX, float velocityY, int button);
        boolean pan(float x, float y, float deltaX, float deltaY);
        boolean panStop(float x, float y, int pointer, int button);
        boolean zoom(float initialDistance, float distance);
        boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2, Vector2 pointer1, Vector2 pointer2);
    }

    final GestureListener listener;
    final android.view.GestureDetector gestures;
    final ScaleGestureDetector scales;
    boolean panning;
    float initialSpan;
    Vector2 initial1, initial2;

    public GestureDetector(GestureListener listener) {
        this.listener = listener;
        gestures = new android.view.GestureDetector(Gdx.app.activity, new android.view.GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // The pointer is always passed as 0, so unlike libGDX a second finger is never
                // reported by its own index.
                return listener.touchDown(e.getX(), e.getY(), 0, 0);
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // The tap count is always 1 here; libGDX counts repeated taps within its tap
                // interval, so a double tap never reports 2.
                return listener.tap(e.getX(), e.getY(), 1, 0);
            }

            @Override
            public void onLongPress(MotionEvent e) {
                listener.longPress(e.getX(), e.getY());
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                return listener.fling(vx, vy, 0);
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                panning = true;
                return listener.pan(e2.getX(), e2.getY(), -dx, -dy);
            }
        });
        scales = new ScaleGestureDetector(Gdx.app.activity, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                initialSpan = detector.getCurrentSpan();
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                return listener.zoom(initialSpan, detector.getCurrentSpan());
            }
        });
    }

    @Override
    public boolean handle(MotionEvent event) {
        int action = event.getActionMasked();
        if (event.getPointerCount() >= 2) {
            Vector2 p1 = new Vector2(event.getX(0), event.getY(0)), p2 = new Vector2(event.getX(1), event.getY(1));
            if (action == MotionEvent.ACTION_POINTER_DOWN) {
                initial1 = p1;
                initial2 = p2;
            } else if (action == MotionEvent.ACTION_MOVE && initial1 != null) {
                listener.pinch(initial1, initial2, p1, p2);
            }
        }
        scales.onTouchEvent(event);
        boolean handled = gestures.onTouchEvent(event);
        if (action == MotionEvent.ACTION_UP && panning) {
            panning = false;
            initial1 = null;
            listener.panStop(event.getX(), event.getY(), 0, 0);
        }
        return handled;
    }
}
