// Stand-in for libGDX's TimeUtils (obfuscated name). The game only takes differences of millis,
// so the Android uptime clock serves (it is the clock the frame loop and Robolectric drive).
package com.badlogic.gdx.utils;

import android.os.SystemClock;

public class c0 {
    /** millis */
    public static long a() { return SystemClock.uptimeMillis(); }
}
