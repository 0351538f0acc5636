// Stand-in for the ad network's interstitial. It shows nothing: a shown ad counts as on screen for
// DISPLAY_MILLIS, then closes, and must be loaded again before the next show. While one is on
// screen (it covers the app), no other shows.
package standin;

import android.os.Handler;
import android.os.Looper;

public class Interstitial {
    public static final long DISPLAY_MILLIS = 2000;
    final Handler handler = new Handler(Looper.getMainLooper());
    boolean loaded, showing;
    public int shown;

    public void load() { loaded = true; }

    public boolean isShowing() { return showing; }

    public void show() {
        if (!loaded || showing) return;
        loaded = false;
        showing = true;
        shown++;
        handler.postDelayed(() -> showing = false, DISPLAY_MILLIS);
    }
}
