package com.velnevio.mydefaultpname.attendees.filter;

import android.content.Context;
import android.widget.ListAdapter;

import com.velnevio.mydefaultpname.activities.DefaultFilter;
import com.velnevio.mydefaultpname.adapters.ItemListAdapter;
import com.velnevio.mydefaultpname.attendees.AttendeeLoader;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.database.dao.base.BaseDao;
import com.velnevio.primraer2016.R;

import java.text.Collator;
import java.util.Collections;
import java.util.List;

/**
 * The values of one of the attendees' columns (their cities, say); a tap lists the attendees of that value.
 */
final class AttendeeGroupFilter extends DefaultFilter {

	private final String eventId, column;
	private List<String> names = null;

	AttendeeGroupFilter(String eventId, String column) {
		this.eventId = eventId;
		this.column = column;
	}

	@Override
	public List filter(CharSequence filterText, BaseDao cache, boolean bookmarkFilter) {
		// Values come from this event's attendees whose status isn't "Deleted"; the bookmark
		// toggle is not applied.
		QueryParams params = new QueryParams().addEquals("appEventID", eventId).addNotEquals("status", "Deleted");
		// A null search text lists every value.
		if (filterText != null) {
			params.addLike(column, filterText.toString());
		}
		names = ((AttendeeLoader) cache).findValues(column, params);
		// Collator sorts by the default locale's rules, so case and accents don't push names after
		// Z.
		Collections.sort(names, Collator.getInstance());
		return names;
	}

	@Override
	public ListAdapter createAdapter(Context context) {
		return new ItemListAdapter(context, R.layout.menu_list_row, names);
	}

	@Override
	public void openItem(Context context, int position) {
		// Drills down: the listener gets an AttendeeFilter for this value of the same column.
		listener.onFilterSelected(new AttendeeFilter(eventId, column, names.get(position)));
	}

	@Override
	public boolean isSearchable() {
		return false;
	}
}
