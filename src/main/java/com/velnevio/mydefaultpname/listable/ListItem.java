package com.velnevio.mydefaultpname.listable;

import com.velnevio.mydefaultpname.conference.Conference;

/**
 * One item of the event's data in a list of mixed items, such as the universal search's results.
 */
public abstract class ListItem implements Listable {

	protected final Conference conference;
	protected final int index;

	public ListItem(Conference conference, int index) {
		this.conference = conference;
		this.index = index;
	}

	public abstract boolean isBookmarkable();

	public abstract String getGroup();

	public abstract String getTitle();

	public abstract boolean isBookmarked();

	public abstract void toggleBookmark();
}
