/*
 * Holds an event's start as two display strings, a day label and an hour label. They are either
 * formatted from epoch milliseconds in the default locale and time zone, or given directly.
 * Equality and hashing use both strings and tolerate nulls, so two starts with the same labels
 * compare equal.
 */
package com.velnevio.mydefaultpname.glance;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public final class GlanceStart {
    /**
     * Full weekday name, full month name and two-digit day; the hour uses a 12-hour clock with an
     * AM/PM marker.
     */
    private SimpleDateFormat dayFormat = new SimpleDateFormat("EEEE, MMMM dd", Locale.getDefault());
    private SimpleDateFormat hourFormat = new SimpleDateFormat("h:mm a", Locale.getDefault());

    private final String startDay;

    private final String startHour;

    /**
     * Calendar.getInstance uses the default time zone, so the same millis can yield different
     * labels on devices in different zones.
     */
    public GlanceStart(long startMillis) {
        Calendar startTimeCal = Calendar.getInstance();
        startTimeCal.setTimeInMillis(startMillis);
        this.startHour = this.hourFormat.format(startTimeCal.getTime());
        this.startDay = this.dayFormat.format(startTimeCal.getTime());
    }

    /**
     * Stores the strings as given, without formatting; either may be null.
     */
    public GlanceStart(String startDay, String startHour) {
        this.startDay = startDay;
        this.startHour = startHour;
    }

    public final String getStartDay() {
        return this.startDay;
    }

    public final String getStartHour() {
        return this.startHour;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        GlanceStart that = (GlanceStart) o;
        // Both null counts as equal, while one null and one set does not.
        if (this.startDay != null) {
            if (!this.startDay.equals(that.startDay)) {
                return false;
            }
        } else if (that.startDay != null) {
            return false;
        }
        if (this.startHour != null) {
            return this.startHour.equals(that.startHour);
        }
        if (that.startHour != null) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int dayHash;
        int hourHash;
        if (this.startDay != null) {
            dayHash = this.startDay.hashCode();
        } else {
            dayHash = 0;
        }
        if (this.startHour != null) {
            hourHash = this.startHour.hashCode();
        } else {
            hourHash = 0;
        }
        // A null string contributes 0: a null day with hour hash h gives h, and both null give 0.
        return ((dayHash * 31) + hourHash);
    }

    @Override
    public final String toString() {
        return "GlanceStart{startDay='" + this.startDay + '\'' + ", startHour='" + this.startHour + '\'' + '}';
    }
}
