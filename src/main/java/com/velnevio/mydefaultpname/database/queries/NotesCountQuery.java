package com.velnevio.mydefaultpname.database.queries;

import com.velnevio.mydefaultpname.database.DatabaseHelper;
import com.velnevio.mydefaultpname.dataset.NotesData;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

/**
 * Counts the notes whose columns hold the values given.
 */
public final class NotesCountQuery {

	private NotesCountQuery() {
	}

	public static int count(DatabaseHelper helper, Map<String, String> columns) throws SQLException {
		Dao<NotesData, Integer> dao = helper.getDaoFor(NotesData.class);
		// Every matching row is loaded just to count it. Map keys are column names; each value
		// must match exactly.
		return dao.queryForFieldValuesArgs(new HashMap<String, Object>(columns)).size();
	}
}
