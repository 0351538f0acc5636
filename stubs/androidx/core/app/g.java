// Stand-in for androidx NotificationCompat (obfuscated name): its builder d hands on to
// android.app.Notification.Builder.
package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

public class g {
    public static class d {
        final Notification.Builder builder;

        public d(Context context, String channelId) {
            builder = new Notification.Builder(context, channelId);
        }

        /** setSmallIcon, setAutoCancel, setLargeIcon, setContentIntent */
        public d p(int icon) { builder.setSmallIcon(icon); return this; }
        public d f(boolean autoCancel) { builder.setAutoCancel(autoCancel); return this; }
        public d m(Bitmap icon) { builder.setLargeIcon(icon); return this; }
        public d h(PendingIntent intent) { builder.setContentIntent(intent); return this; }

        /** setContentTitle, setContentText, setPriority, setTicker */
        public d j(CharSequence title) { builder.setContentTitle(title); return this; }
        public d i(CharSequence text) { builder.setContentText(text); return this; }
        @SuppressWarnings("deprecation")
        public d o(int priority) { builder.setPriority(priority); return this; }
        public d r(CharSequence ticker) { builder.setTicker(ticker); return this; }

        /** build */
        public Notification b() { return builder.build(); }
    }
}
