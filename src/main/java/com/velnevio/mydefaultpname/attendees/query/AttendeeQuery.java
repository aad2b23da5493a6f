/*
 * Builds the query parameters for listing the attendees of one event and passes them to the loader
 * set on the builder. The constructor copies the builder's event id, search text, bookmark flag
 * and loader. Each list() call rebuilds the shared params object from these values and returns
 * what the loader finds. Subclasses supply only the ordering, through getSortOrder, which list()
 * reads on every call.
 */
package com.velnevio.mydefaultpname.attendees.query;

import com.velnevio.mydefaultpname.attendees.AttendeeData;
import com.velnevio.mydefaultpname.attendees.AttendeeLoader;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.interfaces.ListSource;
import com.velnevio.mydefaultpname.utils.StringUtils;

import java.util.List;

public abstract class AttendeeQuery implements ListSource<AttendeeData> {

	// User-defined properties
	private String eventId;
	/**
	 * Kept as a CharSequence and turned into a String only when it is non-empty.
	 */
	private CharSequence searchText;
	private boolean bookmarkedOnly;

	private AttendeeLoader dataSource;

	/**
	 * Parameters to pass to the dataSource to return the data.
	 */
	private QueryParams params = new QueryParams();

	/**
	 * The values are copied once, so later calls on the builder do not change this query.
	 */
	protected AttendeeQuery(AttendeeQueryBuilder builder) {
		this.dataSource = builder.dataSource;
		this.eventId = builder.eventId;
		this.bookmarkedOnly = builder.bookmarked;
		this.searchText = builder.searchText;
	}

	/**
	 * The params object is reused across calls, so it must be cleared first; otherwise conditions
	 * from earlier calls would pile up.
	 */
	@Override
	public final List<AttendeeData> list() {
		// clear state of parameters
		params.clear();

		// ensure we only fetch attendees for the current event
		params.addEquals("appEventID", eventId);

		// select only specified fields
		params.select("attendeeID", "firstName", "lastName", "company", "bookmarked");

		// query by item search
		if (StringUtils.isNotEmpty(searchText)) {
            // The one search string is matched against eight columns; how those like conditions
            // are combined is up to QueryParams.
            String searchStr = searchText.toString();
            params.addLike("lastName", searchStr).addLike("firstName", searchStr)
                .addLike("company", searchStr).addLike("twitter", searchStr)
                .addLike("city", searchStr).addLike("state", searchStr)
                .addLike("country", searchStr).addLike("expertizeArea", searchStr);
        }

        if (bookmarkedOnly) {
			// The bookmark flag is compared as the string "1".
			params.addEquals("bookmarked", "1");
		}

		// defaults
		params.setOrderBy(getSortOrder());
		// These exclusions apply on every call, whatever search or bookmark filter is set: rows
		// with an empty last or first name, and rows with status Deleted, are left out.
		params.addNotEquals("lastName", "");
		params.addNotEquals("firstName", "");
        params.addNotEquals("status", "Deleted");

		return dataSource.find(params);
	}

	protected abstract String getSortOrder();

}
