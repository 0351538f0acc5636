// Stand-in for libGDX's GestureDetector (obfuscated name): hands the touch events to Android's
// GestureDetector and ScaleGestureDetector and calls the listener (h touchDown, m tap,
// f longPress, e fling, i pan, j panStop, k zoom, g pinch). Coordinates are screen pixels, y down.
package c.a.a.s;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.math.h;

public class a_2 implements InputProcessor {
    public interface b_2 {
        boolean h(float x, float y, int pointer, int button);
        boolean m(float x, float y, int count, int button);
        boolean f(float x, float y);
        boolean e(float velocityX, float velocityY, int button);
        boolean i(float x, float y, float deltaX, float deltaY);
        boolean j(float x, float y, int pointer, int button);
        boolean k(float initialDistance, float distance);
        boolean g(h initialPointer1, h initialPointer2, h pointer1, h pointer2);
    }

    final b_2 listener;
    final GestureDetector gestures;
    final ScaleGestureDetector scales;
    boolean panning;
    float initialSpan;
    h initial1, initial2;

    public a_2(b_2 listener) {
        this.listener = listener;
        gestures = new GestureDetector(Gdx.app.activity, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return listener.h(e.getX(), e.getY(), 0, 0);
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return listener.m(e.getX(), e.getY(), 1, 0);
            }

            @Override
            public void onLongPress(MotionEvent e) {
                listener.f(e.getX(), e.getY());
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                return listener.e(vx, vy, 0);
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                panning = true;
                return listener.i(e2.getX(), e2.getY(), -dx, -dy);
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
                return listener.k(initialSpan, detector.getCurrentSpan());
            }
        });
    }

    @Override
    public boolean handle(MotionEvent event) {
        int action = event.getActionMasked();
        if (event.getPointerCount() >= 2) {
            h p1 = new h(event.getX(0), event.getY(0)), p2 = new h(event.getX(1), event.getY(1));
            if (action == MotionEvent.ACTION_POINTER_DOWN) {
                initial1 = p1;
                initial2 = p2;
            } else if (action == MotionEvent.ACTION_MOVE && initial1 != null) {
                listener.g(initial1, initial2, p1, p2);
            }
        }
        scales.onTouchEvent(event);
        boolean handled = gestures.onTouchEvent(event);
        if (action == MotionEvent.ACTION_UP && panning) {
            panning = false;
            initial1 = null;
            listener.j(event.getX(), event.getY(), 0, 0);
        }
        return handled;
    }
}
