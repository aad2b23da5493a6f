/*
 * Loads and shows the people list for one event. filter() puts conditions into a QueryParams
 * object that lasts between calls, loads matching users through an AppUserDao and keeps the list,
 * and createAdapter() wraps that kept list in an AppUserAdapter. openItem() reads from that
 * adapter, so calls must run filter, then createAdapter, then openItem. The city, state, country
 * and organization lists extend this class and reuse its params, adapter, listener, factory and
 * event id fields.
 */
package com.velnevio.mydefaultpname.appusers.ui.filter;

import android.content.Context;
import android.widget.ListAdapter;

import com.velnevio.mydefaultpname.activities.FilterListener;
import com.velnevio.mydefaultpname.activities.ListFilter;
import com.velnevio.mydefaultpname.appusers.AppUser;
import com.velnevio.mydefaultpname.appusers.AppUserAdapter;
import com.velnevio.mydefaultpname.appusers.AppUserComparator;
import com.velnevio.mydefaultpname.appusers.AppUserDao;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.database.dao.base.BaseDao;
import com.velnevio.mydefaultpname.imageloader.DisplayOptions;
import com.velnevio.mydefaultpname.imageloader.DisplayOptionsBuilder;
import com.velnevio.mydefaultpname.labels.ResourceLookup;
import com.velnevio.mydefaultpname.navigation.NavigationHelper;

import java.util.Collections;
import java.util.List;

public class AppUserFilter implements ListFilter {

	private List<AppUser> users = null;
	ListAdapter adapter = null;
	FilterListener listener = null;
	/**
	 * Kept between filter() calls, so conditions added here or handed in through setParams stay
	 * until they are removed or cleared.
	 */
	QueryParams params = new QueryParams();
	
	private DisplayOptions displayOptions = new DisplayOptionsBuilder().cacheInMemory(true).cacheOnDisk(true).useDefaults().build();
	
	protected FilterFactory filterFactory;
	protected Conference conference = null;
	/**
	 * When true, every query adds the bookmarked condition and isSearchable reports false.
	 */
	protected boolean bookmarkedOnly;
	
	protected String eventId = null;
	
	public AppUserFilter(final FilterFactory filterFactory, final Conference conference, final boolean bookmarkedOnly) {
		this.filterFactory = filterFactory;
		this.conference = conference;
		this.bookmarkedOnly = bookmarkedOnly;
	}
	
	@Override
	public ListAdapter createAdapter(Context context) {
		adapter = new AppUserAdapter(context, users, displayOptions, conference);
		return adapter;
	}

	@Override
	public List filter(final CharSequence filterText, final BaseDao cache, final boolean bookmarkFilter) {
		// Either flag adds the bookmarked condition. When both are false it is removed, because
		// params keeps conditions from earlier calls.
		if (bookmarkFilter || bookmarkedOnly) {
			params.addEquals("bookmarked", "1");
		} else {
			params.getEquals().remove("bookmarked");
		}
		
		if (filterText != null) {
			String filter = filterText.toString();
			
			params.addLike("firstName", filter).addLike("lastName", filter)
						.addLike("organization", filter).addLike("city", filter)
						.addLike("state", filter).addLike("country", filter);
		} else {
			// A null search text drops the like-conditions left by an earlier search.
			params.getLikes().clear();
		}

		// The event id comes from setEventId, which FilterFactory calls for each filter it builds.
		params.addEquals("appEventID", eventId);
		params.setOrderBy("lastName COLLATE NOCASE");
		params.addNotEquals("lastName", "");
		
		params.addNotEquals("firstName", "");
		params.addEquals("shareStatus", "1");

		// The cache must be an AppUserDao or the cast throws ClassCastException. The result is
		// sorted again in memory with AppUserComparator after the database ordering.
		users = ((AppUserDao)cache).getUsers(params);
		Collections.sort(users, new AppUserComparator());
		
		return users;
	}

	@Override
	public final String formatLabel(final ResourceLookup labels) { return labels.getLabel(5); }

	@Override
	public void openItem(final Context context, final int position) {
		// Position indexes the list from the last filter() call, through the adapter built in
		// createAdapter.
		NavigationHelper.open(context, (AppUser)adapter.getItem(position));
	}
	
	@Override
	public final void setParams(final QueryParams params) { this.params = params; }

	@Override
	public final void setListener(final FilterListener listener) { this.listener = listener; }

	/**
	 * Clears the existing params object in place and detaches the listener.
	 */
	@Override
	public final void reset() { params.clear(); listener = null; }

	@Override
	public final void setEventId(final String eventId) { this.eventId = eventId; }

	@Override
	public boolean isSearchable() { return !bookmarkedOnly; }

	@Override
	public boolean isSingleSelect() { return true; }
}
