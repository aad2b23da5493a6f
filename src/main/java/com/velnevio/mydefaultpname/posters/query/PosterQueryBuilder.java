package com.velnevio.mydefaultpname.posters.query;

import com.velnevio.mydefaultpname.posters.PosterSearchHelper;

/**
 * The event's posters whose title, number or presenter holds a text (PosterQuery).
 */
public final class PosterQueryBuilder {

	/**
	 * Package-private fields read by PosterQuery; each setter returns this for chaining, and an
	 * unset field stays null.
	 */
	String eventId;
	String searchText;
	PosterSearchHelper dataSource;

	public PosterQueryBuilder forEvent(String eventId) {
		this.eventId = eventId;
		return this;
	}

	public PosterQueryBuilder matching(String searchText) {
		this.searchText = searchText;
		return this;
	}

	public PosterQueryBuilder using(PosterSearchHelper dataSource) {
		this.dataSource = dataSource;
		return this;
	}
}
