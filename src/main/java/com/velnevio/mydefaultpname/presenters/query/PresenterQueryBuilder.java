package com.velnevio.mydefaultpname.presenters.query;

import com.velnevio.mydefaultpname.presenters.PresenterDataManager;

/**
 * The event's speakers whose name or organisation holds a text (PresenterQuery).
 */
public final class PresenterQueryBuilder {

	/**
	 * These are package-private so that PresenterQuery reads them directly. Each setter returns
	 * this.
	 */
	String eventId;
	String searchText;
	PresenterDataManager dataSource;

	public PresenterQueryBuilder matching(String searchText) {
		this.searchText = searchText;
		return this;
	}

	public PresenterQueryBuilder using(PresenterDataManager dataSource) {
		this.dataSource = dataSource;
		return this;
	}

	public PresenterQueryBuilder forEvent(String eventId) {
		this.eventId = eventId;
		return this;
	}
}
