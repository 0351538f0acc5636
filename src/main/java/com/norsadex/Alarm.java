/*
 * Plain alarm record: time, weekly flag, tone, enabled flag and seven day switches indexed 0 to 6
 * (Sunday first), with id starting at -1.
 */
package com.norsadex;

import android.net.Uri;

public class Alarm {
    public long id = -1;
    public String name;
    public int hour;
    public int minute;
    public boolean weekly;
    public Uri tone;
    public boolean enabled;
    private boolean[] days = new boolean[7];

    public boolean isDayOn(int index) {
        return days[index];
    }

    public void setDayOn(int index, boolean on) {
        days[index] = on;
    }
}
