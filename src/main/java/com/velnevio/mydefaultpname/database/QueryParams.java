package com.velnevio.mydefaultpname.database;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The "column = value" (and "column <> value") conditions of a query, and its order.
 */
public class QueryParams {

	private final Map<String, String> equals = new LinkedHashMap<String, String>();
	private final Map<String, String> notEquals = new LinkedHashMap<String, String>();
	private String orderBy = null;
	private final Map<String, String> likes = new LinkedHashMap<String, String>();
	// the people lists: the columns read
	private String[] columns = null;

	public QueryParams addEquals(String column, String value) {
		equals.put(column, value);
		return this;
	}

	public QueryParams addNotEquals(String column, String value) {
		notEquals.put(column, value);
		return this;
	}

	/** An SQL ORDER BY clause, such as "lastName COLLATE NOCASE". */
	public QueryParams setOrderBy(String orderBy) {
		this.orderBy = orderBy;
		return this;
	}

	/** Rows whose column contains the text; the rows match when any of these columns does. */
	public QueryParams addLike(String column, String text) {
		likes.put(column, text);
		return this;
	}

	// the universal search's names for the conditions above

	public QueryParams like(String column, String text) {
		return addLike(column, text);
	}

	// the people lists' names for the conditions above

	public Map<String, String> getParams() {
		return equals;
	}

	/** Every column, as without a select. */
	public QueryParams selectAll() {
		return this;
	}

	public QueryParams orderBy(String orderBy) {
		return setOrderBy(orderBy);
	}

	public QueryParams addContains(String column, String value) {
		return addLike(column, value);
	}

	public QueryParams addSearchField(String column, String value) {
		return addLike(column, value);
	}

	public QueryParams select(String... columns) {
		this.columns = columns;
		return this;
	}

	public void clear() {
		equals.clear();
		notEquals.clear();
		likes.clear();
		orderBy = null;
		columns = null;
	}

	public Map<String, String> getLikes() {
		return likes;
	}

	public String[] getColumns() {
		return columns;
	}

	public Map<String, String> getEquals() {
		return equals;
	}

	public Map<String, String> getNotEquals() {
		return notEquals;
	}

	public String getOrderBy() {
		return orderBy;
	}
}
