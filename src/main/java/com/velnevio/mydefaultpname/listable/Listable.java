package com.velnevio.mydefaultpname.listable;

/**
 * An item as a list row shows it: its title, the line above it, and its bookmark.
 */
public interface Listable {

	String getTitle();

	boolean hasPretitle();

	String getPretitle();

	boolean isBookmarkable();

	boolean isBookmarked();

	void toggleBookmark();
}
