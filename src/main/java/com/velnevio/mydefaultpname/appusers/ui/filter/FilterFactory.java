/*
 * Turns a filter type code into a ListFilter for the people list. Each filter gets this factory,
 * the conference and the bookmark flag, and the list filters use the factory again to open the
 * name list for a chosen entry.
 */
package com.velnevio.mydefaultpname.appusers.ui.filter;

import com.velnevio.mydefaultpname.activities.DefaultFilter;
import com.velnevio.mydefaultpname.activities.ListFilter;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.reporting.ReportingException;
import com.crashlytics.android.Crashlytics;

public final class FilterFactory {

	private final Conference conference;
	private final boolean bookmarked;

	public FilterFactory(final Conference conference, final boolean bookmarked) {
		this.conference = conference;
		this.bookmarked = bookmarked;
	}
	
	public final ListFilter createFilter(final String filterType) {
		ListFilter filter = null;

		// Codes map as follows: 0 is the name list, 1 country, 2 state, 4 city, and 8
		// organization. A null code throws NullPointerException from the string switch.
		switch(filterType) {
		case "1": filter = new CountryFilter(this, conference, bookmarked); break;
		case "2": filter = new StateFilter(this, conference, bookmarked); break;
		case "4": filter = new CityFilter(this, conference, bookmarked); break;
		case "0": filter = new AppUserFilter(this, conference, bookmarked); break;
		case "8": filter = new OrganizationFilter(this, conference, bookmarked); break;
		}

		// unknown filter types are reported and replaced by a default filter
		if (filter == null) {
			Crashlytics.logException(new ReportingException("App User Filter does not exist: " + filterType));
			filter = new DefaultFilter();
		} else {
			// Only known filters get the event id, so the conference must be non-null for them.
			filter.setEventId(conference.getEventId());
		}

		return filter;
	}
}
