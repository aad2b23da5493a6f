package com.velnevio.mydefaultpname.database;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The "column = value" conditions of a query.
 */
public class QueryParams {

	private final Map<String, String> equals = new LinkedHashMap<String, String>();

	public QueryParams put(String column, String value) {
		equals.put(column, value);
		return this;
	}

	public Map<String, String> getEquals() {
		return equals;
	}
}
