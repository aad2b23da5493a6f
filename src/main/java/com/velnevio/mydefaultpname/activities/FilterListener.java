package com.velnevio.mydefaultpname.activities;

/**
 * Told when a filter opens another filter, as a city opens the list of its people.
 */
public interface FilterListener {

	/**
	 * Receives the filter to show next.
	 */
	void onFilterSelected(ListFilter filter);
}
