/*
 * Screen for searching event attendees. It keeps a current ListFilter that builds the query, the
 * result list and the adapter, and it swaps that filter when a filter tab is chosen or when a list
 * entry opens a narrower filter. Searches run from the base class through filterItems, and
 * publishResults shows the adapter the current filter built from those results. When a
 * single-select filter was opened from another filter, back returns to the filter that opened it
 * before it leaves the screen.
 */
package com.velnevio.mydefaultpname.attendees;

import android.app.ActionBar;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.activities.FilterListener;
import com.velnevio.mydefaultpname.activities.ListFilter;
import com.velnevio.mydefaultpname.actionbar.title.ActionBarFactory;
import com.velnevio.mydefaultpname.attendees.filter.AttendeeFilterFactory;
import com.velnevio.mydefaultpname.banners.BannerFactory;
import com.velnevio.mydefaultpname.base.ListSearchActivity;
import com.velnevio.mydefaultpname.screen.ScreenBuilder;
import com.velnevio.mydefaultpname.labels.LabelProvider;
import com.velnevio.primraer2016.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AttendeeSearchActivity extends ListSearchActivity 
									implements RadioGroup.OnCheckedChangeListener, FilterListener {
	
	/**
	 * Given to every filter call as the data source and closed in onDestroy.
	 */
	AttendeeLoader cache = null;
	
	/**
	 * previousFilter holds one level of history, set when a list entry opens a new filter.
	 */
	private ListFilter currentFilter = null,
					   previousFilter = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The cache and the first filter exist before super.onCreate, so any override such as
		// filterItems that runs during the base setup finds them set.
		cache = new AttendeeLoader(this.getApplicationContext());
		currentFilter = AttendeeFilterFactory.create("0", getConference().getEventId(), getConference());
		
		super.onCreate(savedInstanceState);
		
		// The filter bar is built only when at least one of the five grouping options is turned on
		// in the config.
		boolean showFilters = getConfig().showAttendeeCity() || 
							  getConfig().showAttendeeCountry() ||
							  getConfig().showAttendeeOrg() ||
							  getConfig().showAttendeeState() ||
							  getConfig().showAttendeeSpecialty();
		
		if (showFilters) {
			new ScreenBuilder(this).setHomeScreenVersion(getConfig().getHomeScreenVersion())
							   	   .setNavFgColor(getConfig().getNavFgColor()).setNavBgColor(getConfig().getNavBgColor())
							   	   .setListener(this).setHolder(findViewById(R.id.holder)).setSearchLayout((ViewGroup) findViewById(R.id.default_search_layout))
							   	   .setFilterOptions(buildFilterOptions()).enableFilters().build();
		}
		
		// A warning only: the screen still opens and searches whatever data is there.
		if (!EventScribeApplication.getAccountDetails().isAttendeesDownloaded()) {
			Toast.makeText(this, "Event Information is still being downloaded.  Please be patient.", Toast.LENGTH_LONG).show();
		}
	}
	
	@Override public final boolean hasSearchBox() { return true; }

	@Override public final boolean hasBookmarkFilter() { return true; }
	
	@Override public final boolean hasSideIndex() { return true; }
	
	@Override protected void onResume() {
		super.onResume();
		// Runs after super.onResume, so the side index is enabled each time the screen returns to
		// the front.
		setSideIndexEnabled(true);
	}

	@Override
	public void onBackPressed() {
		// For example, after choosing a city the name list is current and the city list is
		// previous, so back shows the city list again instead of closing the screen.
		if (currentFilter.isSingleSelect() && previousFilter != null) {
			currentFilter = previousFilter;
			
			// The previous filter's listener was set to null when it was replaced, so it has to be
			// set again before the filter can open items.
			currentFilter.setListener(this);
			startFilter(filterText);
			scrollToSection(filterText);
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected final void setupHeader() {
		LabelProvider labels = new LabelProvider(getConfig().getLabels());
		
		this.actionBar = ActionBarFactory.create(ActionBar.DISPLAY_SHOW_CUSTOM, this.getConference());
    	// The title comes from the configured labels, not from string resources.
    	this.actionBar.setTitle(labels.getLabel(16));

		BannerFactory bannerEngine = new BannerFactory(this.getContainerInfo(), getAppInfo(), this.getBannerDao(), this.getImageLoader());
		setBanner(bannerEngine.createBanner("People"));
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		// Runs after super.onDestroy, so the cache stays open for anything the base class does
		// while it shuts down.
		cache.close();
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int index, long id) {
		// The index refers to the current filter's adapter, which publishResults set as the list
		// adapter.
		currentFilter.openItem(this, index);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Clears the old filter's params and detaches its listener before it is replaced.
		currentFilter.reset();
		// The tag of the checked radio button is taken as the filter type code, such as "0" or
		// "4".
		String filterType = (String)group.findViewById(checkedId).getTag();
		
		currentFilter = AttendeeFilterFactory.create(filterType, getConference().getEventId(), getConference());
		
		// Choosing the name list drops the back history. The other tabs keep whatever
		// previousFilter held.
		if (filterType.equals("0")) { previousFilter = null; }
		
		currentFilter.setListener(this);
		
		// Only searchable filters offer the bookmark toggle. Grouping lists and bookmark-only name
		// lists hide it.
		if (currentFilter.isSearchable()) { showBookmarkButton(); } else { hideBookmarkButton(); }
		
		// Clearing the box is expected to start a new search through the base class, which then
		// calls filterItems with the new filter.
		clearSearchBox();
		scrollToSection(filterText);
	}
	
	// option keys and their labels are collected in pairs, then put into the map in order
	private Map<String, String> buildFilterOptions() {
		// LinkedHashMap keeps insertion order, so the options appear as name, specialty,
		// organization, city, state and then country, leaving out the ones that are turned off.
		Map<String, String> filterOptions = new LinkedHashMap<String, String>();
		 
		List<String> unorderedFilterOptions = new ArrayList<String>(6);
		unorderedFilterOptions.add("0");
		unorderedFilterOptions.add(getString(R.string.nameaz));
		
		if (getConfig().showAttendeeSpecialty()) {
			unorderedFilterOptions.add("16");
			unorderedFilterOptions.add(getString(R.string.specialty));
		}
		
		if (getConfig().showAttendeeOrg()) {
			unorderedFilterOptions.add("8");
			unorderedFilterOptions.add(getString(R.string.orgaz));
		}
		
		if (getConfig().showAttendeeCity()) {
			unorderedFilterOptions.add("4");
			unorderedFilterOptions.add(getString(R.string.city));
		}
		
		if (getConfig().showAttendeeState()) {
			unorderedFilterOptions.add("2");
			unorderedFilterOptions.add(getString(R.string.state));
		}
		
		if (getConfig().showAttendeeCountry()) {
			unorderedFilterOptions.add("1");
			unorderedFilterOptions.add(getString(R.string.country));
		}

		
		try {	
			// Pairs are added together, so the list length is always even and i + 1 stays in
			// range. With only city turned on, the list "0", name label, "4", city label becomes
			// two map entries with keys "0" and "4".
			for (int i = 0; i < unorderedFilterOptions.size(); i++) {
				if (i % 2 == 0) {
					filterOptions.put(unorderedFilterOptions.get(i).trim(), unorderedFilterOptions.get(i + 1).trim());
				}
			}
		
		} catch (ArrayIndexOutOfBoundsException ex) {			
		}
		
		return filterOptions;
	}
	
	@Override
	public final List filterItems(CharSequence searchTerm) {
		// bookmarkFilterOn comes from the base class. The grouping filters ignore it and use only
		// the bookmark flag they were built with.
		return currentFilter.filter(searchTerm, this.cache, this.bookmarkFilterOn);
	}
	
	@Override
	public final void publishResults(List filteredData) {
		// filteredData is not used. The adapter is built from the list the current filter kept
		// during filterItems, so both calls must be made on the same filter.
		this.setListAdapter(currentFilter.createAdapter(this));
	}
	
	@Override
	public final void onFilterSelected(ListFilter f) {
		// Detaching first stops the outgoing filter from sending more selections while it sits in
		// the history.
		currentFilter.setListener(null);
		previousFilter = currentFilter;
		currentFilter = f;
		currentFilter.setListener(this);
		
		if (currentFilter.isSearchable()) { showBookmarkButton(); } else { hideBookmarkButton(); }
		
		clearSearchBox();
		scrollToSection(filterText);
	}
}
