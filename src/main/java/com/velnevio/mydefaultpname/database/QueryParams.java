package com.velnevio.mydefaultpname.database;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The "column = value" (and "column <> value") conditions of a query, and its order.
 */
public class QueryParams {

	/**
	 * Insertion order is the order of the conditions in the WHERE clause. One value per column:
	 * adding the same column again replaces it. A null value matches rows where the column is
	 * NULL.
	 */
	private final Map<String, String> equals = new LinkedHashMap<String, String>();
	private final Map<String, String> notEquals = new LinkedHashMap<String, String>();
	/**
	 * Raw SQL, passed unchanged to orderByRaw.
	 */
	private String orderBy = null;
	/**
	 * These are ORed together, then ANDed with the other conditions.
	 */
	private final Map<String, String> likes = new LinkedHashMap<String, String>();
	// the columns read, or null for every column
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

	/** Every column, as without a select. */
	public QueryParams selectAll() {
		return this;
	}

	public QueryParams select(String... columns) {
		// The array is kept as given; it is not copied.
		this.columns = columns;
		return this;
	}

	/**
	 * Lets one instance be reused for another query.
	 */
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
