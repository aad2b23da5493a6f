/*
 * Collects attendee query settings through chained setters that each return the same builder.
 * build() hands the builder to a DefaultAttendeeQuery, which copies the fields once. Fields left
 * unset stay null, and bookmarked defaults to false.
 */
package com.velnevio.mydefaultpname.attendees.query;

import com.velnevio.mydefaultpname.attendees.AttendeeLoader;

public final class AttendeeQueryBuilder {

    CharSequence searchText;
    boolean bookmarked = false;
    AttendeeLoader dataSource;
    String eventId;

    public final AttendeeQueryBuilder matching(CharSequence searchText) {
        this.searchText = searchText;
        return this;
    }

    public final AttendeeQueryBuilder using(AttendeeLoader dataSource) {
        this.dataSource = dataSource;
        return this;
    }

    public final AttendeeQueryBuilder forEvent(String eventId) {
        this.eventId = eventId;
        return this;
    }

    public final AttendeeQueryBuilder bookmarked(boolean bookmarked) {
        this.bookmarked = bookmarked;
        return this;
    }

    public final AttendeeQuery build() {
        return new DefaultAttendeeQuery(this);
    }
}
