// Stand-in for libGDX's Preferences (obfuscated name) over Android SharedPreferences. Puts are
// kept in an editor until flush(), as in libGDX.
package c.a.a;

import android.content.SharedPreferences;

public class m {
    final SharedPreferences prefs;
    final SharedPreferences.Editor editor;

    public m(SharedPreferences prefs) {
        this.prefs = prefs;
        this.editor = prefs.edit();
    }

    public boolean c(String key, boolean defValue) { return prefs.getBoolean(key, defValue); }
    public int e(String key, int defValue) { return prefs.getInt(key, defValue); }
    public float b(String key, float defValue) { return prefs.getFloat(key, defValue); }
    public String f(String key) { return prefs.getString(key, ""); }

    public m a(String key, String value) { editor.putString(key, value); return this; }
    public m d(String key, int value) { editor.putInt(key, value); return this; }
    public m g(String key, boolean value) { editor.putBoolean(key, value); return this; }

    public void flush() { editor.commit(); }
}
