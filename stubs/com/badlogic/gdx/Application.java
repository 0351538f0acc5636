// Stand-in for libGDX's Application: preferences by name and exit, on the Android activity.
package com.badlogic.gdx;

import android.app.Activity;
import android.content.Context;

public class Application {
    public final Activity activity;

    public Application(Activity activity) {
        this.activity = activity;
    }

    /** The Android SharedPreferences of that name. */
    public Preferences getPreferences(String name) {
        return new Preferences(activity.getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    /** Finishes the activity. */
    public void exit() {
        activity.finish();
    }
}
