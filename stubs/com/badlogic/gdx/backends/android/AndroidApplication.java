// Stand-in for libGDX's Android backend: sets the Gdx fields, calls create(), runs a frame on the
// main looper about every 16 ms and feeds touch and key events to Gdx.input. Nothing is drawn.
package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.graphics.GL20;

public class AndroidApplication extends Activity {
    static final long FRAME_MILLIS = 16;
    final Handler handler = new Handler(Looper.getMainLooper());
    ApplicationListener listener;
    long lastFrame;
    boolean running;

    final Runnable frame = new Runnable() {
        @Override
        public void run() {
            long now = SystemClock.uptimeMillis();
            Gdx.graphics.deltaTime = (now - lastFrame) / 1000f;
            lastFrame = now;
            // Render runs on the main thread between Android events, not on a separate GL thread
            // as in libGDX.
            listener.render();
            Gdx.input.endFrame();
            if (running) handler.postDelayed(this, FRAME_MILLIS);
        }
    };

    public void initialize(ApplicationListener listener, AndroidApplicationConfiguration config) {
        this.listener = listener;
        setContentView(new View(this));
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        Graphics graphics = new Graphics();
        graphics.width = metrics.widthPixels;
        graphics.height = metrics.heightPixels;
        Gdx.app = new Application(this);
        Gdx.graphics = graphics;
        Gdx.audio = new Audio(this);
        Gdx.input = new Input();
        Gdx.files = new Files(this);
        Gdx.net = new Net(this);
        Gdx.gl = new GL20() {};
        listener.create();
        lastFrame = SystemClock.uptimeMillis();
    }

    public ApplicationListener getApplicationListener() {
        return listener;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (listener == null || running) return;
        running = true;
        lastFrame = SystemClock.uptimeMillis();
        // Runs on the first onResume too, right after create(); libGDX skips resume on the first
        // start.
        listener.resume();
        handler.postDelayed(frame, FRAME_MILLIS);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (listener == null) return;
        running = false;
        handler.removeCallbacks(frame);
        listener.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (listener != null) listener.dispose();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        Gdx.input.onTouch(event);
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Gdx.input.onKeyDown(keyCode);
        return true;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        Gdx.input.onKeyUp(keyCode);
        return true;
    }
}
