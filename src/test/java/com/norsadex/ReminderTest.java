/*
 * Robolectric tests for the reminder: the alarm records kept by AlarmDatabaseHelper, their
 * scheduling through AlarmManagerHelper and AlarmManager, and the notification that AlarmService
 * posts. The gate allows posting only on Sunday, Tuesday, Wednesday, Friday and Saturday. The
 * clock itself cannot be set, so the tests move the default time zone to make today a chosen
 * weekday, and restoreClock puts the zone and locale back after each test. Calendar days are
 * 1-based starting at Sunday, while Alarm day indices are 0-based, also starting at Sunday.
 */
package com.norsadex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.melvetia.realtalkingcat.AndroidLauncher;
import com.melvetia.realtalkingcat.GameDriver;
import com.melvetia.realtalkingcat.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class ReminderTest
{
	/**
	 * 86,400,000 milliseconds.
	 */
	static final long DAY = 24 * 3600 * 1000L;
	static final List<Integer> GATE = Arrays.asList(Calendar.SUNDAY, Calendar.TUESDAY, Calendar.WEDNESDAY,
			Calendar.FRIDAY, Calendar.SATURDAY);
	final Application context = RuntimeEnvironment.getApplication();
	/**
	 * Kept per test instance so that restoreClock can undo setDefault calls made in the test.
	 */
	final TimeZone zone = TimeZone.getDefault();
	final Locale locale = Locale.getDefault();

	@After
	public void restoreClock()
	{
		// The default zone and locale are JVM-wide, so without this one test's day would leak into
		// the next.
		TimeZone.setDefault(zone);
		Locale.setDefault(locale);
	}

	/** The clock cannot be set, so the zone picks today's local day: each reachable day is returned once. */
	static Integer[] reachableDays()
	{
		// Indexed by Calendar.DAY_OF_WEEK, 1 to 7; index 0 and unreachable days stay null.
		Integer[] days = new Integer[8];
		for (int hours = -12; hours <= 14; hours++)
			days[Calendar.getInstance(zone(hours)).get(Calendar.DAY_OF_WEEK)] = hours;
		return days;
	}

	static TimeZone zone(int hours)
	{
		// For example 5 gives "GMT+05:00" and -12 gives "GMT-12:00".
		return TimeZone.getTimeZone(String.format("GMT%+03d:00", hours));
	}

	/** Makes today a day the notification gate allows (one is always within reach). */
	static void useGateDay()
	{
		Integer[] days = reachableDays();
		// Offsets from -12 to +14 span 26 hours, so at least two consecutive days are reachable;
		// Monday and Thursday are never adjacent, so one of those days is in the gate.
		TimeZone.setDefault(zone(days[GATE.stream().filter(day -> days[day] != null).findFirst().get()]));
	}

	Notification posted()
	{
		return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1200);
	}

	List<ScheduledAlarm> scheduled()
	{
		return shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
	}

	Alarm weeklyAlarm(int hour, int... days)
	{
		Alarm alarm = new Alarm();
		alarm.name = "test";
		alarm.hour = hour;
		alarm.weekly = true;
		alarm.enabled = true;
		alarm.tone = Uri.parse("content://settings/system/notification_sound");
		for (int day : days)
			alarm.setDayOn(day, true);
		return alarm;
	}

	@Test
	public void launcherStartsServiceAndStoresOneScheduledReminder()
	{
		// Two launches must still leave a single alarm and a single scheduled alarm.
		new GameDriver();
		new GameDriver();

		Intent service = shadowOf(context).getNextStartedService();
		assertEquals(AlarmService.class.getName(), service.getComponent().getClassName());
		List<Alarm> alarms = new AlarmDatabaseHelper(context).getAlarms();
		assertEquals(1, alarms.size());
		Alarm alarm = alarms.get(0);
		assertTrue(alarm.enabled && alarm.weekly && alarm.hour >= 17);
		for (int day = 0; day < 7; day++)
			assertEquals(GATE.contains(day + 1), alarm.isDayOn(day));
		assertEquals(1, scheduled().size());
		long wait = scheduled().get(0).triggerAtTime - System.currentTimeMillis();
		assertTrue(wait > 0 && wait <= 7 * DAY);
	}

	@Test
	public void servicePostsACatMessageOnGateDaysOnly()
	{
		Integer[] days = reachableDays();
		for (int day = Calendar.SUNDAY; day <= Calendar.SATURDAY; day++)
		{
			if (days[day] == null)
				continue;
			TimeZone.setDefault(zone(days[day]));
			// Preferences and notifications are cleared each time, so every day begins as if
			// nothing had been posted yet.
			PreferenceManager.getDefaultSharedPreferences(context).edit().clear().commit();
			((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();

			Robolectric.buildService(AlarmService.class, new Intent()).create().startCommand(0, 1);

			Notification notification = posted();
			assertEquals("day " + day, GATE.contains(day), notification != null);
			if (notification == null)
				continue;
			assertEquals("225", notification.getChannelId());
			assertEquals(R.drawable.ic_launcher, notification.getSmallIcon().getResId());
			assertEquals(AndroidLauncher.class.getName(),
					shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
			assertTrue(catMessages().contains(notification.extras.getString(Notification.EXTRA_TEXT)));
		}
	}

	List<String> catMessages()
	{
		// Resolved in the current locale, so the posted text can be compared with them.
		int[] ids = {R.string.no_one_talk, R.string.hello_friend, R.string.come_back, R.string.luv_u, R.string.forget,
				R.string.sounds_fun, R.string.miss_you, R.string.hungry_cat, R.string.play_with_me, R.string.ready_fun,
				R.string.your_smile, R.string.always_here, R.string.still_friends, R.string.why_take_care};
		String[] messages = new String[ids.length];
		for (int i = 0; i < ids.length; i++)
			messages[i] = context.getString(ids[i]);
		return Arrays.asList(messages);
	}

	@Test
	public void servicePostsOnceADayAndNotWhenSwitchedOff()
	{
		useGateDay();
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

		Robolectric.buildService(AlarmService.class, new Intent()).create().startCommand(0, 1);
		assertNotNull(posted());
		// Cleared so that posted() reports only the second run, which finds today already posted.
		manager.cancelAll();
		Robolectric.buildService(AlarmService.class, new Intent()).create().startCommand(0, 1);
		assertNull(posted());

		// clear() also drops whatever else was stored, so only the false switch differs from a
		// fresh start.
		PreferenceManager.getDefaultSharedPreferences(context).edit().clear().putBoolean("prefEnableNoti", false).commit();
		Robolectric.buildService(AlarmService.class, new Intent()).create().startCommand(0, 1);
		assertNull(posted());
	}

	@Test
	public void alarmBroadcastPostsAndReschedulesButBootOnlyReschedules()
	{
		useGateDay();
		new AlarmDatabaseHelper(context).insertAlarm(weeklyAlarm(20, 0, 1, 2, 3, 4, 5, 6));

		// A boot broadcast schedules again without posting.
		new AlarmManagerHelper().onReceive(context, new Intent("android.intent.action.BOOT_COMPLETED"));
		assertNull(posted());
		assertEquals(1, scheduled().size());

		((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(scheduled().get(0).operation);
		new AlarmManagerHelper().onReceive(context, new Intent());
		assertNotNull(posted());
		assertEquals(1, scheduled().size());
	}

	@Test
	public void alarmBroadcastThatOnlyReArmsStillSchedulesTheNext()
	{
		new AlarmDatabaseHelper(context).insertAlarm(weeklyAlarm(20, 0, 1, 2, 3, 4, 5, 6));
		Integer[] days = reachableDays();
		for (int day = Calendar.SUNDAY; day <= Calendar.SATURDAY; day++)
		{
			if (days[day] == null)
				continue;
			TimeZone.setDefault(zone(days[day]));
			// posted on another day: a gate day only re-arms, Monday and Thursday never post
			PreferenceManager.getDefaultSharedPreferences(context).edit()
					.putBoolean("prefPushNoti", false).putInt("prefDay", day % 7 + 1).commit();
			// Cleared so that the count below comes only from this broadcast.
			AlarmManagerHelper.cancelAlarms(context);

			new AlarmManagerHelper().onReceive(context, new Intent());
			assertNull(posted());
			assertEquals("day " + day, 1, scheduled().size());
		}
	}

	@Test
	public void storedAlarmReadsBackWithItsDays()
	{
		AlarmDatabaseHelper helper = new AlarmDatabaseHelper(context);
		// An empty table gives null, not an empty list.
		assertNull(helper.getAlarms());
		// Days 1 and 4 are Monday and Thursday.
		Alarm alarm = weeklyAlarm(7, 1, 4);
		alarm.minute = 45;

		long id = helper.insertAlarm(alarm);

		Alarm read = helper.getAlarms().get(0);
		assertEquals(id, read.id);
		assertEquals(alarm.tone, read.tone);
		assertArrayEquals(new int[] {7, 45}, new int[] {read.hour, read.minute});
		for (int day = 0; day < 7; day++)
			assertEquals(day == 1 || day == 4, read.isDayOn(day));
	}

	@Test
	public void eachEnabledAlarmIsScheduledAtItsNextTime()
	{
		Calendar now = Calendar.getInstance();
		// Converts Calendar's 1-based day into the 0-based alarm day.
		int today = now.get(Calendar.DAY_OF_WEEK) - 1;
		AlarmDatabaseHelper helper = new AlarmDatabaseHelper(context);
		// today at 00:00 has passed, so this weekly alarm moves a week ahead
		helper.insertAlarm(weeklyAlarm(0, today));
		Alarm disabled = weeklyAlarm(12, 0, 1, 2, 3, 4, 5, 6);
		disabled.enabled = false;
		helper.insertAlarm(disabled);

		AlarmManagerHelper.scheduleAllAlarms(context);

		// The disabled alarm is skipped.
		assertEquals(1, scheduled().size());
		Calendar fire = Calendar.getInstance();
		fire.setTimeInMillis(scheduled().get(0).triggerAtTime);
		assertEquals(now.get(Calendar.DAY_OF_WEEK), fire.get(Calendar.DAY_OF_WEEK));
		assertEquals(0, fire.get(Calendar.HOUR_OF_DAY));
		long wait = fire.getTimeInMillis() - now.getTimeInMillis();
		assertTrue(wait > 6 * DAY && wait <= 7 * DAY);
	}

	@Test
	public void weeksStartingOnMondayStillGiveTheNextSunday()
	{
		// The UK week starts on Monday, which must not move alarm day 0 away from Sunday.
		Locale.setDefault(Locale.UK);
		new AlarmDatabaseHelper(context).insertAlarm(weeklyAlarm(0, 0));

		AlarmManagerHelper.scheduleAllAlarms(context);

		Calendar fire = Calendar.getInstance();
		fire.setTimeInMillis(scheduled().get(0).triggerAtTime);
		assertEquals(Calendar.SUNDAY, fire.get(Calendar.DAY_OF_WEEK));
		long wait = fire.getTimeInMillis() - System.currentTimeMillis();
		assertTrue("fires in " + wait / DAY + " days", wait > 0 && wait <= 7 * DAY);
	}
}
