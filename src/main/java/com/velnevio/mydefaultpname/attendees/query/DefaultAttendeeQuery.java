package com.velnevio.mydefaultpname.attendees.query;

/**
 * The attendees by last name.
 */
final class DefaultAttendeeQuery extends AttendeeQuery {

	DefaultAttendeeQuery(AttendeeQueryBuilder builder) {
		super(builder);
	}

	@Override
	protected String getSortOrder() {
		// SQLite's NOCASE folds only ASCII letters.
		return "lastName COLLATE NOCASE";
	}
}
