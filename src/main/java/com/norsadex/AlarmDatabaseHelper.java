/*
 * Keeps alarms in a single SQLite table named alarm and converts between its rows and Alarm
 * objects. insertAlarm flattens an Alarm through toContentValues, and getAlarms reads every row
 * back through fromCursor. The seven day switches are stored as one comma-joined text of booleans.
 * A schema upgrade drops and recreates the table, so stored alarms are lost on a version bump.
 */
package com.norsadex;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class AlarmDatabaseHelper extends SQLiteOpenHelper {

    public AlarmDatabaseHelper(Context context) {
        super(context, "alarmclock.db", null, 1);
    }

    private ContentValues toContentValues(Alarm alarm) {
        ContentValues values = new ContentValues();
        values.put("name", alarm.name);
        values.put("hour", alarm.hour);
        values.put("minute", alarm.minute);
        values.put("weekly", alarm.weekly);
        // A missing tone is stored as an empty string rather than as SQL NULL.
        values.put("tone", alarm.tone != null ? alarm.tone.toString() : "");
        values.put("enabled", alarm.enabled);

        // Each flag is written followed by a comma; for example, Sunday and Monday on gives
        // "true,true,false,false,false,false,false,".
        String daysString = "";
        for (int index = 0; index < 7; index++) {
            daysString += alarm.isDayOn(index) + ",";
        }
        values.put("days", daysString);
        return values;
    }

    private Alarm fromCursor(Cursor cursor) {
        Alarm alarm = new Alarm();
        alarm.id = cursor.getLong(cursor.getColumnIndex("_id"));
        alarm.name = cursor.getString(cursor.getColumnIndex("name"));
        alarm.hour = cursor.getInt(cursor.getColumnIndex("hour"));
        alarm.minute = cursor.getInt(cursor.getColumnIndex("minute"));
        // SQLite keeps the BOOLEAN columns as integers, so any nonzero value reads back as true.
        alarm.weekly = cursor.getInt(cursor.getColumnIndex("weekly")) != 0;
        alarm.tone = cursor.getString(cursor.getColumnIndex("tone")) != "" ? Uri.parse(cursor.getString(cursor.getColumnIndex("tone"))):null;
        alarm.enabled = cursor.getInt(cursor.getColumnIndex("enabled")) != 0;

        // split drops the trailing empty piece, so a stored string yields seven entries. Any entry
        // other than "false" turns its day on, and a shorter list leaves the remaining days off.
        String[] daysString = cursor.getString(cursor.getColumnIndex("days")).split(",");
        for (int index = 0; index < daysString.length; index++) {
            alarm.setDayOn(index, !daysString[index].equals("false"));
        }
        return alarm;
    }

    /**
     * Returns the new row id, or -1 if the insert fails; the passed Alarm's own id field is not
     * updated.
     */
    public long insertAlarm(Alarm alarm) {
        ContentValues values = toContentValues(alarm);
        SQLiteDatabase db = getWritableDatabase();
        return db.insert("alarm", null, values);
    }

    public List<Alarm> getAlarms() {
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM alarm", null);
        List<Alarm> alarms = new ArrayList<Alarm>();
        while (cursor.moveToNext()) {
            alarms.add(fromCursor(cursor));
        }
        cursor.close();

        // An empty table yields null rather than an empty list, so every caller must check for
        // null before iterating.
        if (!alarms.isEmpty()) {
            return alarms;
        } else {
            return null;
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE alarm (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "name TEXT," +
                "hour INTEGER," +
                "minute INTEGER," +
                "days TEXT," +
                "weekly BOOLEAN," +
                "tone TEXT," +
                "enabled BOOLEAN )");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS alarm");
        onCreate(db);
    }
}
