package com.velnevio.mydefaultpname.presentations.query;

import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.presentations.Presentation;

import java.util.List;

/**
 * A list of the event's presentations: subclasses add their conditions and name the column they sort by.
 */
public abstract class PresentationQuery {

	private final PresentationDatabase database;

	protected PresentationQuery(PresentationDatabase database) {
		this.database = database;
	}

	/**
	 * Subclasses build on these params, so every query keeps the filter on the database's eventId.
	 */
	protected QueryParams getQueryParams() {
		return new QueryParams().addEquals("appEventID", database.eventId);
	}

	protected abstract String getSortField();

	/**
	 * The sort field goes on last, over the subclass's conditions.
	 */
	public List<Presentation> list() {
		return database.query(getQueryParams().setOrderBy(getSortField()));
	}
}
