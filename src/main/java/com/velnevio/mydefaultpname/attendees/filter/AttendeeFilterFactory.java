package com.velnevio.mydefaultpname.attendees.filter;

import com.velnevio.mydefaultpname.activities.DefaultFilter;
import com.velnevio.mydefaultpname.activities.ListFilter;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.reporting.ReportingException;
import com.crashlytics.android.Crashlytics;

/**
 * The attendee directory's filters: "0" by name, the others group the attendees by specialty ("16"),
 * organization ("8"), city ("4"), state ("2") or country ("1").
 */
public final class AttendeeFilterFactory {

	private AttendeeFilterFactory() {
	}

	/**
	 * Codes are matched one by one as strings, so "3" or any other unlisted code takes the default
	 * branch.
	 */
	public static ListFilter create(String filterType, String eventId, Conference conference) {
		switch (filterType) {
		case "0": return new AttendeeFilter(eventId, null, null);
		// These are the attendee table's column names: specialty is stored as expertizeArea,
		// organization as company.
		case "16": return new AttendeeGroupFilter(eventId, "expertizeArea");
		case "8": return new AttendeeGroupFilter(eventId, "company");
		case "4": return new AttendeeGroupFilter(eventId, "city");
		case "2": return new AttendeeGroupFilter(eventId, "state");
		case "1": return new AttendeeGroupFilter(eventId, "country");
		default:
			// An unknown code is reported and yields a plain DefaultFilter rather than failing.
			Crashlytics.logException(new ReportingException("Attendee Filter does not exist: " + filterType));
			return new DefaultFilter();
		}
	}
}
