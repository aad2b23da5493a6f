package com.velnevio.mydefaultpname.activities;

import android.content.Context;
import android.widget.ListAdapter;

import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.database.dao.base.BaseDao;
import com.velnevio.mydefaultpname.labels.ResourceLookup;

import java.util.List;

/**
 * One way of listing a list screen's items (by name, or grouped by city, state...): it finds the items
 * that match the search, makes the list's adapter and opens an item.
 */
public interface ListFilter {

	/**
	 * The adapter whose rows openItem's position refers to.
	 */
	ListAdapter createAdapter(Context context);

	/**
	 * The items to list for the search text, read from cache.
	 */
	List filter(CharSequence filterText, BaseDao cache, boolean bookmarkFilter);

	String formatLabel(ResourceLookup labels);

	void openItem(Context context, int position);

	void setParams(QueryParams params);

	void setListener(FilterListener listener);

	/**
	 * In DefaultFilter, this only drops the listener set by setListener.
	 */
	void reset();

	void setEventId(String eventId);

	boolean isSearchable();

	boolean isSingleSelect();
}
