package com.velnevio.mydefaultpname.booths.query;

import com.velnevio.mydefaultpname.booths.BoothController;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.utils.StringUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public final class BoothQueryBuilder {

	final QueryParams params = new QueryParams();
	final Map<String, String> contains = new LinkedHashMap<String, String>();
	private CharSequence searchText;
	/**
	 * This is the column matching() searches unless searchingIn picks another.
	 */
	private String searchColumn = "companyName";
	/**
	 * This must be set with using() before list() runs, which calls it.
	 */
	BoothController controller;

	public BoothQueryBuilder forEvent(String eventId) {
		params.addEquals("appEventID", eventId);
		return this;
	}

	/** The text that the company's name (or the column searchingIn names) contains. */
	public BoothQueryBuilder matching(CharSequence searchText) {
		this.searchText = searchText;
		return this;
	}

	public BoothQueryBuilder searchingIn(String column) {
		searchColumn = column;
		return this;
	}

	public BoothQueryBuilder containing(String column, String value) {
		contains.put(column, value);
		return this;
	}

	public BoothQueryBuilder where(String column, String value) {
		params.addEquals(column, value);
		return this;
	}

	public BoothQueryBuilder using(BoothController controller) {
		this.controller = controller;
		return this;
	}

	public BoothQuery build() {
		// Null or empty text adds no filter. The text is applied only here, so matching and
		// searchingIn may come in either order. It replaces any containing() value for the same
		// column.
		if (StringUtils.isNotEmpty(searchText)) {
			contains.put(searchColumn, searchText.toString());
		}
		return new BoothQuery(this);
	}
}
