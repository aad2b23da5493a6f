package com.velnevio.mydefaultpname.activities;

import android.content.Context;
import android.widget.ListAdapter;

import com.velnevio.mydefaultpname.adapters.ItemListAdapter;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.database.dao.base.BaseDao;
import com.velnevio.mydefaultpname.labels.ResourceLookup;
import com.velnevio.primraer2016.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A filter that lists nothing: it stands in for an unknown filter type, and is the base of the filters
 * that list other things.
 */
public class DefaultFilter implements ListFilter {

	/**
	 * Set by setListener and cleared by reset. Subclasses tell it when an item opens another
	 * filter.
	 */
	protected FilterListener listener = null;

	@Override
	public ListAdapter createAdapter(Context context) {
		// Menu rows over an empty list, so the screen shows no items.
		return new ItemListAdapter(context, R.layout.menu_list_row, new ArrayList<Object>());
	}

	@Override
	public List filter(CharSequence filterText, BaseDao cache, boolean bookmarkFilter) {
		// Never null, so callers can use the result directly.
		return new ArrayList<Object>();
	}

	@Override
	public String formatLabel(ResourceLookup labels) {
		// No label for this filter.
		return "";
	}

	@Override
	public void openItem(Context context, int position) {
	}

	@Override
	public void setParams(QueryParams params) {
	}

	@Override
	public final void setListener(FilterListener listener) {
		this.listener = listener;
	}

	@Override
	public final void reset() {
		listener = null;
	}

	@Override
	public void setEventId(String eventId) {
	}

	@Override
	public boolean isSearchable() {
		// By default the list can be searched and takes several selections. Subclasses override
		// these.
		return true;
	}

	@Override
	public boolean isSingleSelect() {
		return false;
	}
}
