package com.velnevio.mydefaultpname.posters.query;

import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.posters.PosterData;

import java.util.List;

/**
 * Reads the builder's fields only when list() runs, so later builder calls still change the
 * result.
 */
public final class PosterQuery {

	private final PosterQueryBuilder builder;

	public PosterQuery(PosterQueryBuilder builder) {
		this.builder = builder;
	}

	public List<PosterData> list() {
		// Sorted by posterTitleSorting, without regard to case.
		return builder.dataSource.find(new QueryParams().addEquals("appEventID", builder.eventId).addLike("posterTitle", builder.searchText)
				.addLike("posterNumber", builder.searchText).addLike("posterPresenterName", builder.searchText)
				.setOrderBy("posterTitleSorting COLLATE NOCASE"));
	}
}
