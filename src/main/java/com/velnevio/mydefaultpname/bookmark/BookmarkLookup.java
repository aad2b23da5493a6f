package com.velnevio.mydefaultpname.bookmark;

/**
 * Maps a list item to the Bookmarkable that a click toggles.
 */
public interface BookmarkLookup<T> {

	Bookmarkable lookup(T object);
	
}
