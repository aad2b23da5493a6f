package com.velnevio.mydefaultpname.presenters.query;

import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.presenters.PresenterData;

import java.util.List;

public final class PresenterQuery {

	private final PresenterQueryBuilder builder;

	public PresenterQuery(PresenterQueryBuilder builder) {
		this.builder = builder;
	}

	/**
	 * Set forEvent, matching and using on the builder first; a null dataSource throws a
	 * NullPointerException.
	 */
	public List<PresenterData> list() {
		// The same text is matched against the first name, the last name and org, and results sort
		// by last name ignoring case.
		return builder.dataSource.find(new QueryParams().addEquals("appEventID", builder.eventId)
				.addLike("presenterFirstName", builder.searchText).addLike("presenterLastName", builder.searchText)
				.addLike("org", builder.searchText).setOrderBy("presenterLastName COLLATE NOCASE"));
	}
}
