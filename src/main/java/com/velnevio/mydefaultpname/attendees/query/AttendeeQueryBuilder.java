package com.velnevio.mydefaultpname.attendees.query;

import com.velnevio.mydefaultpname.attendees.AttendeeLoader;

public final class AttendeeQueryBuilder {

    CharSequence searchText;
    boolean bookmarked = false;
    AttendeeLoader dataSource;
    String eventId;

    public final AttendeeQueryBuilder setSearchText(CharSequence searchText) {
        this.searchText = searchText;
        return this;
    }

    public final AttendeeQueryBuilder setDataSource(AttendeeLoader dataSource) {
        this.dataSource = dataSource;
        return this;
    }

    public final AttendeeQueryBuilder setEventId(String eventId) {
        this.eventId = eventId;
        return this;
    }

    public final AttendeeQuery build() {
        return new DefaultAttendeeQuery(this);
    }
}
