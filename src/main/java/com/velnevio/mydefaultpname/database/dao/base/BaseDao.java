package com.velnevio.mydefaultpname.database.dao.base;

import android.content.Context;

import com.velnevio.mydefaultpname.database.DatabaseHelper;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.crashlytics.android.Crashlytics;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.stmt.ArgumentHolder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.StatementBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Common queries over one table of the {@link DatabaseHelper} database.
 */
public abstract class BaseDao<T, ID> {

	/**
	 * Every BaseDao counts as one use of the shared helper; close() gives that use back.
	 */
	private final DatabaseHelper helper;

	public BaseDao(Context context) {
		helper = DatabaseHelper.getHelper(context);
	}

	protected final DatabaseHelper getHelper() {
		return helper;
	}

	protected abstract Dao getDao();

	protected String getIdColumnName() {
		return "id";
	}

	/** Inserts the row, or updates it when its id is stored already. */
	public void save(T item) {
		// Failures are logged to Crashlytics and then dropped, so the caller cannot tell that a
		// write failed. The same holds for insert, update and delete.
		try {
			getDao().createOrUpdate(item);
		} catch (SQLException e) {
			Crashlytics.logException(e);
		}
	}

	public void insert(T item) {
		try {
			getDao().create(item);
		} catch (SQLException e) {
			Crashlytics.logException(e);
		}
	}

	public void update(T item) {
		try {
			getDao().update(item);
		} catch (SQLException e) {
			Crashlytics.logException(e);
		}
	}

	/** The row of the id, or null. */
	@SuppressWarnings("unchecked")
	public T findById(ID id) {
		try {
			return (T) getDao().queryForId(id);
		} catch (SQLException e) {
			Crashlytics.logException(e);
			return null;
		}
	}

	public void delete(T item) {
		try {
			getDao().delete(item);
		} catch (SQLException e) {
			Crashlytics.logException(e);
		}
	}

	/** The first row that matches, or null. */
	public T findFirst(QueryParams params) {
		// Loads every matching row, then keeps only the first; a failed query also gives null.
		List<T> rows = find(params);
		return rows.isEmpty() ? null : rows.get(0);
	}

	public List<T> find(QueryParams params) {
		try {
			QueryBuilder<T, ID> builder = getDao().queryBuilder();
			applyFilters(builder, params.getEquals(), params.getNotEquals(), params.getLikes());
			if (params.getOrderBy() != null) {
				builder.orderByRaw(params.getOrderBy());
			}
			if (params.getColumns() != null) {
				builder.selectColumns(params.getColumns());
			}
			return builder.query();
		} catch (SQLException e) {
			Crashlytics.logException(e);
			// A failure looks to the caller the same as no match.
			return Collections.emptyList();
		}
	}

	protected void applyFilters(QueryBuilder<T, ID> builder, Map<String, String> filters) throws SQLException {
		applyFilters(builder, filters, Collections.<String, String>emptyMap(), Collections.<String, String>emptyMap());
	}

	/** The distinct values, not empty, that the column holds in the rows that match. */
	public List<String> findValues(String column, QueryParams params) {
		List<String> values = new ArrayList<String>();
		try {
			QueryBuilder<T, ID> builder = getDao().queryBuilder();
			// One distinct column; row[0] below is that column.
			builder.distinct().selectColumns(column);
			applyFilters(builder, params.getEquals(), params.getNotEquals(), params.getLikes());
			// The statement is prepared only to get its SQL and bound values, then run raw, so
			// rows come back as strings instead of entities.
			StatementBuilder.StatementInfo statement = builder.prepareStatementInfo();
			List<String> args = new ArrayList<String>();
			for (ArgumentHolder arg : statement.getArgList()) {
				args.add(arg.getSqlArgValue().toString());
			}
			GenericRawResults<String[]> rows = getDao().queryRaw(statement.getStatement(), args.toArray(new String[args.size()]));
			for (String[] row : rows) {
				// Null and empty values are dropped.
				if (row[0] != null && !row[0].isEmpty()) {
					values.add(row[0]);
				}
			}
		} catch (SQLException e) {
			Crashlytics.logException(e);
		}
		// After a failure, holds the values read before it, which may be none.
		return values;
	}

	private void applyFilters(QueryBuilder<T, ID> builder, Map<String, String> filters, Map<String, String> exclusions,
			Map<String, String> likes) throws SQLException {
		// With no conditions, where() is never called, so the query has no WHERE clause.
		if (filters.isEmpty() && exclusions.isEmpty() && likes.isEmpty()) {
			return;
		}
		Where<T, ID> where = builder.where();
		int n = 0;
		// the text searches first, as one clause: any of their columns contains the text
		for (Map.Entry<String, String> like : likes.entrySet()) {
			where.like(like.getKey(), new SelectArg("%" + like.getValue() + "%"));
			// Any like clause means every later condition is joined with AND.
			n = 1;
		}
		// or(k) joins the last k clauses into one. For example, likes {title: "x", body: "x"} with
		// equals {eventId: "5"} give (title LIKE '%x%' OR body LIKE '%x%') AND eventId = '5'.
		if (likes.size() > 1) {
			where.or(likes.size());
		}
		for (Map.Entry<String, String> filter : filters.entrySet()) {
			// AND goes before every condition except the first.
			if (n++ > 0) {
				where.and();
			}
			// IS NULL, because "= NULL" matches no row in SQL.
			if (filter.getValue() == null) {
				where.isNull(filter.getKey());
			} else {
				where.eq(filter.getKey(), new SelectArg(filter.getValue()));
			}
		}
		for (Map.Entry<String, String> exclusion : exclusions.entrySet()) {
			if (n++ > 0) {
				where.and();
			}
			where.ne(exclusion.getKey(), exclusion.getValue());
		}
	}

	public void close() {
		// Gives back this DAO's use of the shared helper.
		helper.close();
	}
}
