package com.velnevio.mydefaultpname.listable;

import com.velnevio.mydefaultpname.conference.Conference;

/**
 * One item of the event's data in a list of mixed items, such as the universal search's results.
 */
public abstract class ListItem implements Listable {

	/**
	 * The conference and index are accepted and not kept.
	 */
	public ListItem(Conference conference, int index) {
	}

	public abstract String getGroup();
}
