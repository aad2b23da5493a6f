/*
 * Lists the distinct states of an event's users, sorted for the current locale. Tapping one passes
 * the listener a name-list filter limited to that state. The order filter, then createAdapter,
 * then openItem matters, because each step uses the names list or the adapter that the step before
 * it set.
 */
package com.velnevio.mydefaultpname.appusers.ui.filter;

import android.content.Context;
import android.widget.ListAdapter;

import com.velnevio.mydefaultpname.activities.ListFilter;
import com.velnevio.mydefaultpname.adapters.ItemListAdapter;
import com.velnevio.mydefaultpname.appusers.AppUserDao;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.database.dao.base.BaseDao;
import com.velnevio.primraer2016.R;

import java.text.Collator;
import java.util.Collections;
import java.util.List;

public final class StateFilter extends AppUserFilter {

	private List<String> names = null;
	
	public StateFilter(final FilterFactory filterFactory, final Conference conference, final boolean bookmarkedOnly) { super(filterFactory, conference, bookmarkedOnly); }

	@Override
	public final ListAdapter createAdapter(final Context context) {
		adapter = new ItemListAdapter(context, R.layout.menu_list_row, names);
		return adapter;
	}

	@Override
	public final List filter(final CharSequence filterText, final BaseDao cache, final boolean bookmarkFilter) {
		// Clearing first keeps conditions from an earlier search or an earlier chosen state out of
		// this query.
		params.clear();
		params.addEquals("appEventID", eventId);
		
		if (filterText != null) { params.addLike("state", filterText.toString()); }
		// The bookmark limit comes from the constructor flag only. The bookmarkFilter argument is
		// ignored.
		if (bookmarkedOnly) { params.addEquals("bookmarked", "1"); }

		names = ((AppUserDao)cache).getStates(params);
		// Collator.getInstance() orders by the rules of the default locale.
		Collections.sort(names, Collator.getInstance());
		return names;
	}

	@Override
	public final void openItem(final Context context, final int position) {
		final String item = (String)adapter.getItem(position);
		
		final ListFilter f = filterFactory.createFilter("0");
		
		// The name filter is handed this same params object, now holding only state = item. Its
		// filter() adds the event id and the other conditions to it.
		params.clear();
		params.addEquals("state", item);
		
		f.setParams(params);
		
		// Fails with NullPointerException if no listener has been set.
		listener.onFilterSelected(f);
	}

	@Override
	public final boolean isSearchable() { return false; }

	@Override
	public final boolean isSingleSelect() { return false; }
}
