// Stand-in for libGDX's Preferences over Android SharedPreferences. Puts are kept in an editor
// until flush(), as in libGDX.
package com.badlogic.gdx;

import android.content.SharedPreferences;

public class Preferences {
    final SharedPreferences prefs;
    final SharedPreferences.Editor editor;

    public Preferences(SharedPreferences prefs) {
        this.prefs = prefs;
        this.editor = prefs.edit();
    }

    public boolean getBoolean(String key, boolean defValue) { return prefs.getBoolean(key, defValue); }
    public int getInteger(String key, int defValue) { return prefs.getInt(key, defValue); }
    public float getFloat(String key, float defValue) { return prefs.getFloat(key, defValue); }
    public String getString(String key) { return prefs.getString(key, ""); }

    public Preferences putString(String key, String value) { editor.putString(key, value); return this; }
    public Preferences putInteger(String key, int value) { editor.putInt(key, value); return this; }
    public Preferences putBoolean(String key, boolean value) { editor.putBoolean(key, value); return this; }

    public void flush() { editor.commit(); }
}
