// Stand-in for libGDX's TimeUtils. The game only takes differences of millis, so the Android
// uptime clock serves (it is the clock the frame loop and Robolectric drive).
package com.badlogic.gdx.utils;

import android.os.SystemClock;

public class TimeUtils {
    /**
     * libGDX returns System.currentTimeMillis() instead.
     */
    public static long millis() { return SystemClock.uptimeMillis(); }
}
