// Stand-in for libGDX's Preferences under its real name.
package com.badlogic.gdx;

import android.content.SharedPreferences;

public class Preferences extends c.a.a.m {
    public Preferences(SharedPreferences prefs) {
        super(prefs);
    }
}
