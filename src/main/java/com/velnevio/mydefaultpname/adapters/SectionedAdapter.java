package com.velnevio.mydefaultpname.adapters;

/**
 * A list adapter with a side index: it is also a SectionIndexer whose sections are Strings.
 */
public interface SectionedAdapter {

	/** The length of the longest section name, which sets the side index's width. */
	int getMaxSectionLength();
}
