package com.velnevio.mydefaultpname.booths.query;

import com.velnevio.mydefaultpname.booths.BoothData;

import java.util.List;

public final class BoothQuery {

	private final BoothQueryBuilder builder;

	BoothQuery(BoothQueryBuilder builder) {
		this.builder = builder;
	}

	/**
	 * The builder is read on each call, so later builder changes alter the result.
	 */
	public List<BoothData> list() {
		return builder.controller.search(builder.params, builder.contains);
	}
}
