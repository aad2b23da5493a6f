/*
 * Collects an event's fields through chained setters, each storing one value and returning the
 * same builder. GlanceLoadTask passes the finished builder to the GlanceEvent constructor. Fields
 * left unset stay null, false or 0.
 */
package com.velnevio.mydefaultpname.glance;

public final class GlanceEventBuilder {
    /**
     * Stored as the raw string from the presentation data, not as a parsed color.
     */
    String backgroundColor;
    /**
     * GlanceLoadTask fills both millisecond fields through its time converter.
     */
    long endMillis;

    String eventId;
    boolean highlighted;
    String leftLabel;
    long startMillis;
    String title;

    public final GlanceEventBuilder withEventId(String id) {
        this.eventId = id;
        return this;
    }

    public final GlanceEventBuilder withHighlighted(boolean isHighlighted) {
        this.highlighted = isHighlighted;
        return this;
    }

    public final GlanceEventBuilder withLeftLabel(String leftLabel) {
        this.leftLabel = leftLabel;
        return this;
    }

    public final GlanceEventBuilder withTitle(String title) {
        this.title = title;
        return this;
    }

    public final GlanceEventBuilder withBackgroundColor(String color) {
        this.backgroundColor = color;
        return this;
    }

    public final GlanceEventBuilder withStartMillis(long startMillis) {
        this.startMillis = startMillis;
        return this;
    }

    public final GlanceEventBuilder withEndMillis(long endMillis) {
        this.endMillis = endMillis;
        return this;
    }
}
