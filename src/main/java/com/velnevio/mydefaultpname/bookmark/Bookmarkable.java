package com.velnevio.mydefaultpname.bookmark;

public interface Bookmarkable {

	boolean isBookmarked();
	/**
	 * Callers read isBookmarked after this to pick the icon.
	 */
	void toggleBookmark();
	
}
