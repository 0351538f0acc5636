/*
 * Test harness that builds and sets up AndroidLauncher, takes its MainGame, and advances time by
 * idling Robolectric's main looper, so rendering and anything posted there run as frames pass.
 * Taps and touches turn the layout's upward y into Android's downward y by subtracting it from
 * 800.
 */
package com.melvetia.realtalkingcat;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.badlogic.gdx.Screen;

import org.robolectric.Robolectric;

import java.time.Duration;

/**
 * Starts AndroidLauncher as Robolectric starts an activity and drives it: frames, taps in the
 * 480x800 layout (y up), the back key. Tests using it run with @Config(qualifiers =
 * "w480dp-h800dp-mdpi"), so a screen pixel is a layout unit.
 */
public class GameDriver
{
	public final AndroidLauncher launcher;
	public final MainGame game;

	public GameDriver()
	{
		launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
		game = (MainGame) launcher.getApplicationListener();
		// Two frames run so work posted during start-up has happened before a test looks at the
		// driver.
		frames(2);
	}

	public Screen screen()
	{
		return game.getScreen();
	}

	/** Runs n frames of about 16 ms. */
	public GameDriver frames(int n)
	{
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16L * n));
		return this;
	}

	public GameDriver seconds(float s)
	{
		// Truncated to whole milliseconds: 2 seconds idles 2000 ms, about 125 frames of 16 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (s * 1000)));
		return this;
	}

	/** Touches (x, y) of the layout for one frame, then lifts. */
	public GameDriver tap(float x, float y)
	{
		touch(MotionEvent.ACTION_DOWN, x, y);
		// The frame between down and up lets the game see the press before the release.
		frames(1);
		touch(MotionEvent.ACTION_UP, x, y);
		return frames(1);
	}

	public void touch(int action, float x, float y)
	{
		long now = SystemClock.uptimeMillis();
		// Flips y: layout y 450 becomes screen y 350. Down time and event time are both now, and
		// metaState is 0.
		MotionEvent event = MotionEvent.obtain(now, now, action, x, 800 - y, 0);
		launcher.dispatchTouchEvent(event);
		// Recycled once dispatched, so the event is not kept.
		event.recycle();
	}

	public GameDriver back()
	{
		// Down then up, like a real key press, then one frame so the game handles it.
		launcher.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		launcher.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		return frames(1);
	}
}
