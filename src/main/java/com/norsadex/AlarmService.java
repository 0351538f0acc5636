/*
 * A started service that, when it gets an intent and notifications are enabled, posts the same
 * kind of randomly worded notification as the alarm receiver under the same once-per-allowed-day
 * rule. It shares the prefPushNoti and prefDay preferences, notification id 1200 and the channel
 * id with that receiver, so a post from either one uses up the day's post for both. onCreate loads
 * resources and the enable flag, which onStartCommand and pickRandomMessage depend on.
 */
package com.norsadex;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.IBinder;
import android.preference.PreferenceManager;

import androidx.core.app.NotificationCompat;

import com.melvetia.realtalkingcat.AndroidLauncher;
import com.melvetia.realtalkingcat.R;

import java.util.Calendar;
import java.util.Random;

public class AlarmService extends Service {

    int hour;
    SharedPreferences prefs;
    /**
     * Read only once, in onCreate, from prefEnableNoti (default true). A later change to the
     * preference takes effect only when the service is created again.
     */
    boolean notificationEnabled;

    Resources resources;
    /**
     * Per-instance flag; it is true after a post, so the next refresh cancels notification 1200
     * before posting again.
     */
    boolean notificationShown;
    String notificationTitle, notificationText, notificationTicker;
    Notification notification;
    static NotificationManager notificationManager;

    /**
     * nextInt(14) yields 0 to 13 and every value has a case, so the initial string is always
     * replaced. The title and the text are drawn separately and may match.
     */
    private String pickRandomMessage() {
        String message = resources.getString(R.string.no_one_talk);
        Random rand = new Random();
        int index = rand.nextInt(14);
        switch (index) {
            case 0:
                message = resources.getString(R.string.hello_friend);
                break;
            case 1:
                message = resources.getString(R.string.no_one_talk);
                break;
            case 2:
                message = resources.getString(R.string.come_back);
                break;
            case 3:
                message = resources.getString(R.string.luv_u);
                break;
            case 4:
                message = resources.getString(R.string.forget);
                break;
            case 5:
                message = resources.getString(R.string.sounds_fun);
                break;
            case 6:
                message = resources.getString(R.string.miss_you);
                break;
            case 7:
                message = resources.getString(R.string.hungry_cat);
                break;
            case 8:
                message = resources.getString(R.string.play_with_me);
                break;
            case 9:
                message = resources.getString(R.string.ready_fun);
                break;
            case 10:
                message = resources.getString(R.string.your_smile);
                break;
            case 11:
                message = resources.getString(R.string.always_here);
                break;
            case 12:
                message = resources.getString(R.string.still_friends);
                break;
            case 13:
                message = resources.getString(R.string.why_take_care);
                break;
        }
        return message;
    }

    /**
     * Cancels the previous post only if this instance has already shown one, then posts and
     * records that a notification is showing.
     */
    private void refreshNotification() {
        notificationManager = (NotificationManager) this
                .getSystemService(this.NOTIFICATION_SERVICE);
        notification = new Notification(com.tapjoy.sdk.R.drawable.ic_launcher, notificationTitle,
                System.currentTimeMillis());
        if (notificationShown) {
            notificationManager.cancel(1200);
            notificationShown = false;
        }

        postNotification();

        notificationShown = true;
    }

    public void postNotification() {
        // resources must already be set by onCreate; both this call and pickRandomMessage read it.
        resources.getString(R.string.why_take_care);
        try {
            this.getResources();
            notificationTitle = pickRandomMessage();

            String message = pickRandomMessage();

            NotificationManager mNotifyMgr = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);
            String CHANNEL_ID = "225";
            // Creates the channel with only high importance. If the alarm receiver created this
            // channel id first, its lights and vibration settings stay in place.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && mNotifyMgr.getNotificationChannel(CHANNEL_ID) == null) {
                NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "vod", NotificationManager.IMPORTANCE_HIGH);
                mNotifyMgr.createNotificationChannel(channel);
            }

            NotificationCompat.Builder builder =
                    new NotificationCompat.Builder(this, CHANNEL_ID);

            builder.setSmallIcon(com.tapjoy.sdk.R.drawable.ic_launcher);
            builder.setAutoCancel(true);

            Intent notificationIntent = new Intent(this, AndroidLauncher.class);
            builder.setLargeIcon(BitmapFactory.decodeResource(this.getResources(),
                    com.tapjoy.sdk.R.drawable.ic_launcher));
            // Tapping the notification opens the launcher activity, clearing any activities above
            // an existing instance; request code 0 is shared with the receiver's content intent.
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            PendingIntent intent;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                intent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            } else {
                intent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            }

            builder.setContentIntent(intent);

            builder.setContentTitle(notificationTitle);
            builder.setContentText(message);
            // No priority is set here, so below API 26 the builder's default priority applies.
            builder.setTicker("");

            // Posting under id 1200 replaces any notification the receiver posted under the same
            // id.
            mNotifyMgr.notify(1200, builder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        resources = this.getResources();
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // The preference defaults to true, so notifications are on until something stores false.
        notificationEnabled = prefs.getBoolean("prefEnableNoti", true);
        notificationTitle = "";
        notificationText = "";
        notificationTicker = "";
    }

    @Override
    public int onStartCommand ( Intent intent, int flags, int startId){

        // A null intent, as on a system restart with no redelivered intent, or disabled
        // notifications skips all the work.
        if (intent != null && notificationEnabled) {
            hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
            if (prefs == null) {
                prefs = PreferenceManager.getDefaultSharedPreferences(this);
            }
            SharedPreferences.Editor e = prefs.edit();

            int calendar_current_day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
            int currentDayNoti = prefs.getInt("prefDay", calendar_current_day);
            // Same gating as the receiver: posting is allowed on Sunday, Tuesday, Wednesday,
            // Friday and Saturday, at most once per day. On a new allowed day with the flag still
            // false, the first start only re-arms the flag. Monday and Thursday re-arm it without
            // posting.
            switch (calendar_current_day) {
                case Calendar.SUNDAY:
                case Calendar.TUESDAY:
                case Calendar.WEDNESDAY:
                case Calendar.FRIDAY:
                case Calendar.SATURDAY:
                    if (prefs.getBoolean("prefPushNoti", true)) {
                        e.putBoolean("prefPushNoti", false);
                        e.putInt("prefDay", calendar_current_day);
                        // commit is synchronous, so the day's post is recorded before the
                        // notification is built.
                        e.commit();

                        refreshNotification();
                    } else if (calendar_current_day != currentDayNoti) {
                        e.putBoolean("prefPushNoti", true).commit();
                    }
                    break;

                default:
                    e.putBoolean("prefPushNoti", true).commit();
                    break;
            }
        }
        // Returns whatever the base Service class reports as its start mode.
        return super.onStartCommand(intent, flags, startId);
    }
}
