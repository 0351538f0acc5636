// Stand-in for libGDX's TimeUtils (obfuscated name).
package com.badlogic.gdx.utils;

public class c0 {
    /** millis */
    public static long a() { return System.currentTimeMillis(); }
}
