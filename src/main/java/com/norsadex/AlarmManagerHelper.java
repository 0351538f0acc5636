/*
 * Schedules each enabled stored alarm with AlarmManager, and when an alarm fires back into this
 * receiver, posts a randomly worded high-priority notification at most once per allowed weekday.
 * scheduleAllAlarms first cancels existing alarms, then picks each alarm's next day from its
 * switches and sets an exact wake-up alarm whose PendingIntent targets this receiver. onReceive
 * gates posting through the shared preferences prefPushNoti and prefDay, which AlarmService also
 * reads and writes, and then reschedules. Posting runs refreshNotification, then postNotification,
 * then pickRandomMessage.
 */
package com.norsadex;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.preference.PreferenceManager;

import androidx.core.app.NotificationCompat;

import com.melvetia.realtalkingcat.AndroidLauncher;
import com.melvetia.realtalkingcat.R;

import java.util.Calendar;
import java.util.List;
import java.util.Random;

/**
 * Handles two kinds of broadcast. On boot completion it only reschedules. Any other broadcast is
 * treated as an alarm firing, which may post the notification and always reschedules.
 */
public class AlarmManagerHelper extends BroadcastReceiver {

    /**
     * Assigned at the start of postNotification; pickRandomMessage reads it, so it must be set
     * before any message is picked.
     */
    Resources resources;
    /**
     * Set after a post so that the next refresh on the same instance cancels notification 1200
     * before posting again.
     */
    boolean notificationShown;
    boolean notificationReady;
    boolean notificationPending;
    String notificationTitle = "", notificationText = "", notificationTicker = "";
    Notification notification;
    static NotificationManager notificationManager;

    /**
     * Cancels by rebuilding the PendingIntent each enabled alarm was scheduled with: the same
     * receiver class and the same request code (the alarm id). AlarmManager matches on those and
     * ignores the extras. Only alarms currently enabled are cancelled, and a null list from
     * getAlarms means there is nothing to cancel.
     */
    public static void cancelAlarms(Context context) {
        AlarmDatabaseHelper helper = new AlarmDatabaseHelper(context);
        List<Alarm> alarms = helper.getAlarms();
        if (alarms != null) {
            for (Alarm alarm : alarms) {
                if (alarm.enabled) {
                    PendingIntent pending = buildAlarmIntent(context, alarm);
                    AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                    alarmManager.cancel(pending);
                }
            }
        }
    }

    /**
     * The request code is the alarm id cast to int, which gives each alarm its own PendingIntent;
     * FLAG_UPDATE_CURRENT replaces the extras of an existing one. The alarm's tone must be
     * non-null, because its string form goes into the extras. FLAG_IMMUTABLE is added from API 23
     * on.
     */
    private static PendingIntent buildAlarmIntent(Context context, Alarm alarm) {
        Intent intent = new Intent(context, AlarmManagerHelper.class);
        intent.putExtra("id", alarm.id);
        intent.putExtra("name", alarm.name);
        intent.putExtra("timeHour", alarm.hour);
        intent.putExtra("timeMinute", alarm.minute);
        intent.putExtra("alarmTone", alarm.tone.toString());
        intent.putExtra("repeatWeekly", alarm.weekly);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pending;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            pending = PendingIntent.getBroadcast(context, (int) alarm.id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            pending = PendingIntent.getBroadcast(context, (int) alarm.id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        return pending;
    }


    /**
     * nextInt(14) yields 0 to 13 and every value has a case, so the initial string is always
     * replaced. Each call draws independently, so the title and the text may come out the same.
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
     * Cancels the earlier post under id 1200 only when this instance has already shown one. It
     * then posts and marks the notification as shown.
     */
    private void refreshNotification(Context context) {
        notificationReady = true;
        notificationPending = true;
        notificationManager = (NotificationManager) context
                .getSystemService(context.NOTIFICATION_SERVICE);
        notification = new Notification(com.tapjoy.sdk.R.drawable.ic_launcher, notificationTitle,
                System.currentTimeMillis());
        if (notificationShown) {
            notificationManager.cancel(1200);
            notificationShown = false;
        }

        postNotification(context);

        notificationShown = true;
    }

    /**
     * RTC_WAKEUP takes wall-clock milliseconds and wakes the device. From API 23 on,
     * setExactAndAllowWhileIdle lets the alarm fire even during Doze idle mode.
     */
    @SuppressLint("NewApi")
    private static void scheduleExactAlarm(Context context, Calendar calendar, PendingIntent pending) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pending);
        } else {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pending);
        }
    }

    /**
     * Rebuilds the whole schedule. It cancels first so that no earlier alarm survives, then sets
     * one exact alarm for each enabled alarm at its next on day. Day switch i maps to Calendar day
     * i+1, so Sunday is 1 and Saturday is 7.
     */
    public static void scheduleAllAlarms(Context context) {
        cancelAlarms(context);

        boolean scheduled = false;

        AlarmDatabaseHelper helper = new AlarmDatabaseHelper(context);
        List<Alarm> alarms = helper.getAlarms();
        if (alarms == null || alarms.size() == 0)
            return;

        for (Alarm alarm : alarms) {
            if (!alarm.enabled)
                continue;

            PendingIntent pending = buildAlarmIntent(context, alarm);

            // Starts from now with the alarm's hour and minute and zero seconds; the milliseconds
            // keep their current value.
            Calendar calendar = Calendar.getInstance();
            // Weeks run Sunday to Saturday, as the day indexes below do, whatever the locale.
            calendar.setFirstDayOfWeek(Calendar.SUNDAY);
            calendar.set(Calendar.HOUR_OF_DAY, alarm.hour);
            calendar.set(Calendar.MINUTE, alarm.minute);
            calendar.set(Calendar.SECOND, 0);

            // The current day and time are read from fresh instances, so the adjusted calendar
            // above does not affect them.
            int calendar_current_day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
            int current_hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
            int current_minute = Calendar.getInstance().get(Calendar.MINUTE);
            scheduled = false;

            // Find the next time the alarm will fire
            for (int index = 1; index <= 7; index++) {
                // The first pass scans from today to Saturday for the first on day. Today counts
                // only if the alarm time is still later than the current minute. Example: on
                // Wednesday at 10:30, an alarm at 09:00 on Monday and Wednesday finds nothing
                // here, because Monday is before today and Wednesday's time has passed.
                if (alarm.isDayOn(index - 1) && index >= calendar_current_day) {
                    if (index == calendar_current_day) {
                        if (alarm.hour < current_hour) {
                            continue;
                        } else if (alarm.hour == current_hour && alarm.minute <= current_minute) {
                            continue;
                        }
                    }

                    // Moves to that day within the current Sunday-first week and keeps the time
                    // set above.
                    calendar.set(Calendar.DAY_OF_WEEK, index);
                    scheduleExactAlarm(context, calendar, pending);

                    scheduled = true;
                    break;
                }
            }

            // The second pass applies only to weekly alarms. It takes the earliest on day up to
            // and including today and pushes it one week ahead; in the example above, Monday is
            // chosen, giving next Monday at 09:00. A non-weekly alarm with no day left this week
            // stays unscheduled.
            if (!scheduled) {
                for (int index = 1; index <= 7; index++) {
                    if (alarm.isDayOn(index - 1) && index <= calendar_current_day) {
                        if (alarm.weekly) {
                            calendar.set(Calendar.DAY_OF_WEEK, index);
                            calendar.add(Calendar.WEEK_OF_YEAR, 1);
                            scheduleExactAlarm(context, calendar, pending);
                            break;
                        }
                    }
                }
            }
        }

    }

    /**
     * Builds the notification and posts it under id 1200, so a new post replaces any earlier one.
     * Any exception is caught and printed, so callers carry on.
     */
    public void postNotification(Context context) {

        resources = context.getResources();
        try {
            notificationTitle = pickRandomMessage();

            String message = pickRandomMessage();

            NotificationManager mNotifyMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            String CHANNEL_ID = "225";
            // The channel is created only on API 26 and later, and only when it is absent, and its
            // settings are fixed once it exists. AlarmService creates the same channel id without
            // lights or vibration, so whichever class creates it first decides those settings.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && mNotifyMgr.getNotificationChannel(CHANNEL_ID) == null) {
                NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "vod", NotificationManager.IMPORTANCE_HIGH);
                channel.enableLights(true);
                channel.enableVibration(true);
                channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                mNotifyMgr.createNotificationChannel(channel);
            }

            NotificationCompat.Builder builder =
                    new NotificationCompat.Builder(context, CHANNEL_ID);


            builder.setSmallIcon(com.tapjoy.sdk.R.drawable.ic_launcher);
            builder.setAutoCancel(true);

            // Tapping the notification opens the launcher activity. CLEAR_TOP clears any
            // activities above an existing instance of it in the task.
            Intent notificationIntent = new Intent(context, AndroidLauncher.class);
            builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
                    com.tapjoy.sdk.R.drawable.ic_launcher));
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            PendingIntent intent;
            // Request code 0 is shared by every post, so FLAG_UPDATE_CURRENT keeps a single
            // PendingIntent for the tap action.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                intent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            } else {
                intent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            }

            builder.setContentIntent(intent);

            builder.setContentTitle(notificationTitle);
            builder.setContentText(message);
            // Priority only has an effect below API 26; from API 26 on, the channel importance
            // applies instead.
            builder.setPriority(NotificationCompat.PRIORITY_HIGH);
            builder.setTicker("");
            mNotifyMgr.notify(1200, builder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only the boot broadcast skips the notification step. Any other intent, including one
        // with no action, is treated as an alarm firing.
        if (intent != null && intent.getAction() != null && intent.getAction().equals("android.intent.action.BOOT_COMPLETED")) {
            scheduleAllAlarms(context);
        } else {
            // prefPushNoti says whether a post is still allowed today, and prefDay is the Calendar
            // day of the last post. Both default so that the first firing ever can post.
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor e = prefs.edit();

            int calendar_current_day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
            int currentDayNoti = prefs.getInt("prefDay", calendar_current_day);
            // Posting happens only on Sunday, Tuesday, Wednesday, Friday and Saturday; on Monday
            // and Thursday, a firing only re-arms the flag.
            switch (calendar_current_day) {
                case Calendar.SUNDAY:
                case Calendar.TUESDAY:
                case Calendar.WEDNESDAY:
                case Calendar.FRIDAY:
                case Calendar.SATURDAY:
                    if (prefs.getBoolean("prefPushNoti", true)) {
                        e.putBoolean("prefPushNoti", false);
                        e.putInt("prefDay", calendar_current_day);
                        // commit writes synchronously, so the flag and the day are saved before
                        // the notification is posted.
                        e.commit();

                        refreshNotification(context);
                    } else if (calendar_current_day != currentDayNoti) {
                        e.putBoolean("prefPushNoti", true).commit();
                    }
                    break;

                default:
                    e.putBoolean("prefPushNoti", true).commit();
                    break;
            }
            // Reschedules after every firing, because each exact alarm fires only once.
            scheduleAllAlarms(context);
        }
    }
}
