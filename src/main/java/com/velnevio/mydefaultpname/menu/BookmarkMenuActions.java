package com.velnevio.mydefaultpname.menu;

/**
 * The bookmark of the item a menu acts on.
 */
public interface BookmarkMenuActions {

	boolean isBookmarked();

	/**
	 * Callers read isBookmarked afterwards to redraw the bookmark icon.
	 */
	void toggleBookmark();
}
