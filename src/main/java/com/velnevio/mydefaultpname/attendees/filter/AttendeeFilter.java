package com.velnevio.mydefaultpname.attendees.filter;

import android.app.Activity;
import android.content.Context;
import android.widget.ListAdapter;

import com.velnevio.mydefaultpname.activities.DefaultFilter;
import com.velnevio.mydefaultpname.adapters.ItemListAdapter;
import com.velnevio.mydefaultpname.attendees.AttendeeData;
import com.velnevio.mydefaultpname.attendees.AttendeeLoader;
import com.velnevio.mydefaultpname.attendees.query.AttendeeQueryBuilder;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.database.dao.base.BaseDao;
import com.velnevio.mydefaultpname.navigation.NavigationHelper;
import com.velnevio.primraer2016.R;

import java.util.Iterator;
import java.util.List;

/**
 * The attendees by name, all of them or those of one group (column = value); a tap shows the attendee.
 */
final class AttendeeFilter extends DefaultFilter {

	/**
	 * A null column lists every attendee; otherwise only those whose column equals value.
	 */
	private final String eventId, column, value;
	private List<AttendeeData> attendees = null;

	AttendeeFilter(String eventId, String column, String value) {
		this.eventId = eventId;
		this.column = column;
		this.value = value;
	}

	@Override
	public List filter(CharSequence filterText, BaseDao cache, boolean bookmarkFilter) {
		AttendeeLoader loader = (AttendeeLoader) cache;
		attendees = new AttendeeQueryBuilder().matching(filterText).using(loader).forEvent(eventId)
				.bookmarked(bookmarkFilter).build().list();
		// Group membership is a second query for the attendeeIDs with that value; the searched
		// list is cut to those ids and keeps its order.
		if (column != null) {
			List<String> ids = loader.findValues("attendeeID", new QueryParams().addEquals("appEventID", eventId).addEquals(column, value));
			for (Iterator<AttendeeData> i = attendees.iterator(); i.hasNext(); ) {
				if (!ids.contains(i.next().getAttendeeID())) {
					i.remove();
				}
			}
		}
		return attendees;
	}

	@Override
	public ListAdapter createAdapter(Context context) {
		return new ItemListAdapter(context, R.layout.menu_list_row, attendees) {
			@Override
			protected String getLabel(Object item) {
				// Listed as "Last, First", unlike the universal search's "First Last".
				return ((AttendeeData) item).getLastName() + ", " + ((AttendeeData) item).getFirstName();
			}
		};
	}

	@Override
	public void openItem(Context context, int position) {
		// position indexes the list from the last filter call, the same list the adapter shows.
		NavigationHelper.showAttendee((Activity) context, attendees.get(position));
	}

	@Override
	public boolean isSingleSelect() {
		// Single-select lists are the drill-down level that back returns from.
		return true;
	}
}
