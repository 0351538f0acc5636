// Stand-in for androidx NotificationCompat: its Builder hands on to android.app.Notification.Builder.
package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

public class NotificationCompat {
    public static class Builder {
        final Notification.Builder builder;

        public Builder(Context context, String channelId) {
            builder = new Notification.Builder(context, channelId);
        }

        public NotificationCompat.Builder setSmallIcon(int icon) { builder.setSmallIcon(icon); return this; }
        public NotificationCompat.Builder setAutoCancel(boolean autoCancel) { builder.setAutoCancel(autoCancel); return this; }
        public NotificationCompat.Builder setLargeIcon(Bitmap icon) { builder.setLargeIcon(icon); return this; }
        public NotificationCompat.Builder setContentIntent(PendingIntent intent) { builder.setContentIntent(intent); return this; }

        public NotificationCompat.Builder setContentTitle(CharSequence title) { builder.setContentTitle(title); return this; }
        public NotificationCompat.Builder setContentText(CharSequence text) { builder.setContentText(text); return this; }
        @SuppressWarnings("deprecation")
        public NotificationCompat.Builder setPriority(int priority) { builder.setPriority(priority); return this; }
        public NotificationCompat.Builder setTicker(CharSequence ticker) { builder.setTicker(ticker); return this; }

        public Notification build() { return builder.build(); }
    }
}
