package com.velnevio.mydefaultpname.glance;

import android.graphics.Color;

import com.velnevio.mydefaultpname.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Display model built from a GlanceEventBuilder. Start and end are kept as millis and as Calendars
 * in the default time zone. The start is also preformatted into day and hour strings.
 */
public final class GlanceEvent {
    private int color;
    /**
     * Both formats take the default locale when the event is created, so day and hour text follow
     * the device language.
     */
    private SimpleDateFormat dayFormat = new SimpleDateFormat("EEEE, MMMM dd", Locale.getDefault());
    private long endMillis;

    private Calendar endTime;
    private SimpleDateFormat hourFormat = new SimpleDateFormat("h:mm a", Locale.getDefault());
    private String backgroundColor;
    private boolean highlighted;

    private String id;
    private String leftLabel;
    private long startMillis;

    private Calendar startTime;
    private String title;

    /**
     * Package-private, so events are only made from a builder. Builder values are copied once, and
     * later changes to the builder do not reach this event.
     */
    GlanceEvent(GlanceEventBuilder glanceEventBuilder) {
        this.id = glanceEventBuilder.eventId;
        this.highlighted = glanceEventBuilder.highlighted;
        this.leftLabel = glanceEventBuilder.leftLabel;
        this.title = glanceEventBuilder.title;
        this.backgroundColor = glanceEventBuilder.backgroundColor;
        Calendar startTimeCal = Calendar.getInstance();
        startTimeCal.setTimeInMillis(glanceEventBuilder.startMillis);
        this.startMillis = glanceEventBuilder.startMillis;
        this.endMillis = glanceEventBuilder.endMillis;
        this.startTime = startTimeCal;
        // Start of the hour the event begins in
        Calendar startDateTime = (Calendar) startTimeCal.clone();
        // Only the minutes are cleared. For example, a start of 9:45:30 is shown as "9:00 AM"
        // under "h:mm a", and the day string is unchanged.
        startDateTime.set(Calendar.MINUTE, 0);
        this.startHour = this.hourFormat.format(startDateTime.getTime());
        this.startDay = this.dayFormat.format(startDateTime.getTime());
        Calendar endCal = Calendar.getInstance();
        endCal.setTimeInMillis(glanceEventBuilder.endMillis);
        this.endTime = endCal;
        // Built from the same two strings, so events starting in the same clock hour of the same
        // day get equal GlanceStart values.
        this.glanceStart = new GlanceStart(this.startDay, this.startHour);
    }

    private String startHour;
    private String startDay;

    private GlanceStart glanceStart;

    /**
     * Parses again on every call and stores the result in color. A null or empty background falls
     * back to opaque black. A non-empty string that Color.parseColor cannot read throws
     * IllegalArgumentException.
     */
    public final int getColor() {
        if (StringUtils.isNotEmpty(this.backgroundColor)) {
            this.color = Color.parseColor(this.backgroundColor);
        } else {
            this.color = Color.parseColor("#000000");
        }
        return this.color;
    }

    public final String getId() {
        return this.id;
    }

    public final Calendar getStartTime() {
        return this.startTime;
    }

    public final Calendar getEndTime() {
        return this.endTime;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getLeftLabel() {
        return this.leftLabel;
    }

    public final boolean isHighlighted() {
        return this.highlighted;
    }

    public final String getStartDay() {
        return this.startDay;
    }

    public final long getStartMillis() {
        return this.startMillis;
    }

    public final long getEndMillis() {
        return this.endMillis;
    }

    public final GlanceStart getGlanceStart() {
        return this.glanceStart;
    }

    /**
     * Compares every field, including both Calendars, the formatted strings and the
     * SimpleDateFormat instances.
     */
    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof GlanceEvent)) {
            return false;
        }
        GlanceEvent that = (GlanceEvent) other;
        if (!(that instanceof GlanceEvent)) {
            return false;
        }
        Object this$id = this.id;
        Object that$id = that.id;
        if (this$id == null) {
            if (that$id != null) {
                return false;
            }
        } else if (!this$id.equals(that$id)) {
            return false;
        }
        Object this$startTime = this.startTime;
        Object that$startTime = that.startTime;
        if (this$startTime == null) {
            if (that$startTime != null) {
                return false;
            }
        } else if (!this$startTime.equals(that$startTime)) {
            return false;
        }
        Object this$endTime = this.endTime;
        Object that$endTime = that.endTime;
        if (this$endTime == null) {
            if (that$endTime != null) {
                return false;
            }
        } else if (!this$endTime.equals(that$endTime)) {
            return false;
        }
        Object this$title = this.title;
        Object that$title = that.title;
        if (this$title == null) {
            if (that$title != null) {
                return false;
            }
        } else if (!this$title.equals(that$title)) {
            return false;
        }
        Object this$leftLabel = this.leftLabel;
        Object that$leftLabel = that.leftLabel;
        if (this$leftLabel == null) {
            if (that$leftLabel != null) {
                return false;
            }
        } else if (!this$leftLabel.equals(that$leftLabel)) {
            return false;
        }
        // Compares the parsed colours here and the raw backgroundColor strings further down, so
        // two equal events must match on both.
        if (getColor() != that.getColor()) {
            return false;
        }
        if (this.highlighted != that.highlighted) {
            return false;
        }
        Object this$startHour = this.startHour;
        Object that$startHour = that.startHour;
        if (this$startHour == null) {
            if (that$startHour != null) {
                return false;
            }
        } else if (!this$startHour.equals(that$startHour)) {
            return false;
        }
        Object this$startDay = this.startDay;
        Object that$startDay = that.startDay;
        if (this$startDay == null) {
            if (that$startDay != null) {
                return false;
            }
        } else if (!this$startDay.equals(that$startDay)) {
            return false;
        }
        Object this$hourFormat = this.hourFormat;
        Object that$hourFormat = that.hourFormat;
        if (this$hourFormat == null) {
            if (that$hourFormat != null) {
                return false;
            }
        } else if (!this$hourFormat.equals(that$hourFormat)) {
            return false;
        }
        Object this$dayFormat = this.dayFormat;
        Object that$dayFormat = that.dayFormat;
        if (this$dayFormat == null) {
            if (that$dayFormat != null) {
                return false;
            }
        } else if (!this$dayFormat.equals(that$dayFormat)) {
            return false;
        }
        Object this$glanceStart = this.glanceStart;
        Object that$glanceStart = that.glanceStart;
        if (this$glanceStart == null) {
            if (that$glanceStart != null) {
                return false;
            }
        } else if (!this$glanceStart.equals(that$glanceStart)) {
            return false;
        }
        Object this$backgroundColor = this.backgroundColor;
        Object that$backgroundColor = that.backgroundColor;
        if (this$backgroundColor == null) {
            if (that$backgroundColor != null) {
                return false;
            }
        } else if (!this$backgroundColor.equals(that$backgroundColor)) {
            return false;
        }
        if (this.startMillis != that.startMillis) {
            return false;
        }
        return this.endMillis == that.endMillis;
    }

    /**
     * Must stay in line with equals: same fields, same order, multiplier 59. Booleans add 79 or
     * 97.
     */
    @Override
    public final int hashCode() {
        int result = (this.id == null ? 0 : this.id.hashCode()) + 59;
        result = (this.startTime == null ? 0 : this.startTime.hashCode()) + (result * 59);
        result = (this.endTime == null ? 0 : this.endTime.hashCode()) + (result * 59);
        result = (this.title == null ? 0 : this.title.hashCode()) + (result * 59);
        result = (this.leftLabel == null ? 0 : this.leftLabel.hashCode()) + (result * 59);
        result = getColor() + (result * 59);
        result = (this.highlighted ? 79 : 97) + (result * 59);
        result = (this.startHour == null ? 0 : this.startHour.hashCode()) + (result * 59);
        result = (this.startDay == null ? 0 : this.startDay.hashCode()) + (result * 59);
        result = (this.hourFormat == null ? 0 : this.hourFormat.hashCode()) + (result * 59);
        result = (this.dayFormat == null ? 0 : this.dayFormat.hashCode()) + (result * 59);
        result = (this.glanceStart == null ? 0 : this.glanceStart.hashCode()) + (result * 59);
        result = (this.backgroundColor == null ? 0 : this.backgroundColor.hashCode()) + (result * 59);
        // Each long is folded as (v ^ (v >>> 32)), the same way Long.hashCode does it.
        return ((result * 59) + ((int) (this.startMillis ^ (this.startMillis >>> 32)))) * 59 + ((int) (this.endMillis ^ (this.endMillis >>> 32)));
    }

    @Override
    public final String toString() {
        // The title is printed under the label "name".
        return "GlanceEvent(id=" + this.id + ", startTime=" + this.startTime + ", endTime=" + this.endTime + ", name=" + this.title + ", leftLabel=" + this.leftLabel + ", color=" + getColor() + ", isHighlighted=" + this.highlighted + ", startHour=" + this.startHour + ", startDay=" + this.startDay + ", hourFormat=" + this.hourFormat + ", dayFormat=" + this.dayFormat + ", glanceStart=" + this.glanceStart + ", backgroundColor=" + this.backgroundColor + ", startMillis=" + this.startMillis + ", endMillis=" + this.endMillis + ")";
    }
}
