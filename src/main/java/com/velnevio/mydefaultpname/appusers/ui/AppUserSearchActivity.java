package com.velnevio.mydefaultpname.appusers.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RadioGroup;

import com.velnevio.mydefaultpname.activities.FilterListener;
import com.velnevio.mydefaultpname.activities.ListFilter;
import com.velnevio.mydefaultpname.appusers.AppUserDao;
import com.velnevio.mydefaultpname.appusers.ui.filter.FilterFactory;
import com.velnevio.mydefaultpname.base.ListSearchActivity;
import com.velnevio.mydefaultpname.labels.LabelProvider;
import com.velnevio.mydefaultpname.screen.ScreenBuilder;
import com.velnevio.primraer2016.R;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The app users who share their details, or with the extra "favorites" only those bookmarked: by name, or
 * grouped by organization, city, state or country, with a search and a side index. A tap shows the user.
 */
public class AppUserSearchActivity extends ListSearchActivity implements RadioGroup.OnCheckedChangeListener, FilterListener {

	private AppUserDao cache = null;
	private FilterFactory filterFactory = null;
	private ListFilter currentFilter = null, previousFilter = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate so currentFilter is never null in the overrides below that
		// read it.
		filterFactory = new FilterFactory(getConference(), getIntent().getBooleanExtra("favorites", false));
		cache = new AppUserDao(getApplicationContext(), getConference());
		currentFilter = filterFactory.createFilter("0");
		super.onCreate(savedInstanceState);

		// A LinkedHashMap keeps the options in this order; each key is a filter code as
		// createFilter takes it, "0" being the one shown first.
		Map<String, String> options = new LinkedHashMap<String, String>();
		options.put("0", getString(R.string.nameaz));
		options.put("8", getString(R.string.orgaz));
		options.put("4", getString(R.string.city));
		options.put("2", getString(R.string.state));
		options.put("1", getString(R.string.country));
		new ScreenBuilder(this).setNavFgColor(getConfig().getNavFgColor()).setNavBgColor(getConfig().getNavBgColor())
				.setListener(this).setHolder(findViewById(R.id.holder)).setSearchLayout((ViewGroup) findViewById(R.id.default_search_layout))
				.setFilterOptions(options).enableFilters().build();
	}

	@Override
	protected void updateTitle() {
		actionBar.setTitle(currentFilter.formatLabel(new LabelProvider(getConfig().getLabels())));
	}

	@Override public final boolean hasSearchBox() { return true; }

	/**
	 * The bookmark filter is offered only while the current filter is searchable.
	 */
	@Override public final boolean hasBookmarkFilter() { return currentFilter.isSearchable(); }

	@Override public final boolean hasSideIndex() { return true; }

	@Override
	protected void onResume() {
		super.onResume();
		setSideIndexEnabled(true);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The DAO lives as long as the activity and is closed only after the base class's
		// teardown.
		cache.close();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int index, long id) {
		currentFilter.openItem(this, index);
	}

	@Override
	public void onBackPressed() {
		// Back from a single-select list returns one level, to the filter it came from, and reruns
		// it with the current search text; previousFilter is cleared so the next back leaves the
		// screen.
		if (currentFilter.isSingleSelect() && previousFilter != null) {
			currentFilter = previousFilter;
			previousFilter = null;
			currentFilter.setListener(this);
			startFilter(filterText);
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Choosing another filter type drops any drill-down history, so back then leaves the
		// screen.
		currentFilter.reset();
		currentFilter = filterFactory.createFilter((String) group.findViewById(checkedId).getTag());
		previousFilter = null;
		selected(currentFilter);
	}

	@Override
	public final void onFilterSelected(ListFilter filter) {
		// The outgoing filter stops listening, so only the current filter reports selections.
		currentFilter.setListener(null);
		previousFilter = currentFilter;
		currentFilter = filter;
		selected(filter);
	}

	private void selected(ListFilter filter) {
		filter.setListener(this);
		// Matches hasBookmarkFilter: the button shows only for searchable filters.
		if (filter.isSearchable()) { showBookmarkButton(); } else { hideBookmarkButton(); }
		clearSearchBox();
	}

	@Override
	public final List filterItems(CharSequence searchTerm) {
		return currentFilter.filter(searchTerm, cache, bookmarkFilterOn);
	}

	@Override
	public final void publishResults(List filteredData) {
		// The adapter comes from the current filter, not from filteredData, so a filter must keep
		// the items its last filter call returned.
		setListAdapter(currentFilter.createAdapter(this));
	}
}
