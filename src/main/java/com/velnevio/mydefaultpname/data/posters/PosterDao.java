package com.velnevio.mydefaultpname.data.posters;

import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.database.DatabaseHelper;
import com.velnevio.mydefaultpname.imageloader.ImageCacheCleaner;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The poster lists: the posters whose columns equal the filter's values and whose texts hold the typed query.
 */
public final class PosterDao {

	private PosterDao() {
	}

	/** The query is looked for in the title, number and presenter; the order is an SQL ORDER BY (null: none). */
	public static List<PosterData> searchOrdered(DatabaseHelper db, String order, CharSequence query,
			HashMap<String, String> filter) throws SQLException {
		// The query is looked for in these three columns; a match in any one of them is enough.
		return search(db, order, query, filter, "posterTitle", "posterNumber", "posterPresenterName");
	}

	public static List<PosterData> searchAll(DatabaseHelper db, CharSequence query, HashMap<String, String> filter)
			throws SQLException {
		return searchOrdered(db, null, query, filter);
	}

	/** The posters that have a presenter, the query looked for in the presenter's name. */
	public static List<PosterData> searchByPresenter(DatabaseHelper db, String order, CharSequence query,
			HashMap<String, String> filter) throws SQLException {
		List<PosterData> posters = search(db, order, query, filter, "posterPresenterName");
		// This filter runs after the query, so posters without a presenter are dropped even when
		// no text was typed.
		posters.removeIf(p -> StringUtils.isEmpty(p.getPosterPresenterName()));
		return posters;
	}

	/** The posters being presented now. */
	public static List<PosterData> searchHappeningNow(DatabaseHelper db, String order, CharSequence query,
			HashMap<String, String> filter) throws SQLException {
		// Poster times are Unix seconds, so the milliseconds are divided by 1000.
		long now = System.currentTimeMillis() / 1000;
		List<PosterData> posters = searchOrdered(db, order, query, filter);
		// A poster that starts or ends exactly at now is kept.
		posters.removeIf(p -> p.getPosterStartTimeUNIX() > now || p.getPosterEndTimeUNIX() < now);
		return posters;
	}

	/** The posters whose image, at the account's quality, is kept on the device. */
	public static List<PosterData> searchDownloaded(DatabaseHelper db, AccountDetails account, CharSequence query,
			HashMap<String, String> filter) throws SQLException {
		List<PosterData> posters = searchOrdered(db, "posterTitleSorting COLLATE NOCASE", query, filter);
		// A poster is kept only if its bitmap exists and a cached file is found for the account's
		// poster quality.
		posters.removeIf(p -> !p.bmpExists() || ImageCacheCleaner.getCachedFile(
				p.getFilenameURL(account, null, null, account.getPosterQuality(), false)) == null);
		return posters;
	}

	// the sub-menus: one poster of the event for each date, track, session or topic, in their order

	public static List<PosterData> getPosterDates(DatabaseHelper db, Conference conference) throws SQLException {
		return oneEach(db, conference, "posterDate");
	}

	public static List<PosterData> getPosterTracks(DatabaseHelper db, Conference conference) throws SQLException {
		return oneEach(db, conference, "posterTrack");
	}

	public static List<PosterData> getPosterSessions(DatabaseHelper db, Conference conference) throws SQLException {
		return oneEach(db, conference, "posterSessionName");
	}

	public static List<PosterData> getPosterTopics(DatabaseHelper db, Conference conference) throws SQLException {
		return oneEach(db, conference, "topic");
	}

	private static List<PosterData> oneEach(DatabaseHelper db, Conference conference, String column) throws SQLException {
		Dao<PosterData, String> dao = db.getDaoFor(PosterData.class);
		// Grouping returns one row per distinct value, and SQLite picks which poster stands for
		// each group. Sorting ignores case.
		QueryBuilder<PosterData, String> builder = dao.queryBuilder().groupBy(column).orderByRaw(column + " COLLATE NOCASE");
		// Empty values get no entry. The column name is put into the SQL text as is, so only the
		// fixed names above are passed.
		builder.where().eq("appEventID", conference.getEventId()).and().ne(column, "");
		return builder.query();
	}

	private static List<PosterData> search(DatabaseHelper db, String order, CharSequence query,
			Map<String, String> filter, String... columns) throws SQLException {
		Dao<PosterData, String> dao = db.getDaoFor(PosterData.class);
		QueryBuilder<PosterData, String> builder = dao.queryBuilder();
		Where<PosterData, String> where = builder.where();
		// Each filter entry adds one equality. SelectArg binds the value as a parameter.
		for (Map.Entry<String, String> e : filter.entrySet()) {
			where.eq(e.getKey(), new SelectArg(e.getValue()));
		}
		// Counts the clauses waiting to be joined by AND, starting with the filter's equalities.
		int clauses = filter.size();
		if (StringUtils.isNotEmpty(query)) {
			// Each column gets a LIKE with the query between wildcards, and or(n) turns them into
			// one clause. With 2 filter entries and 3 columns that makes 3 clauses in all.
			for (String column : columns) {
				where.like(column, new SelectArg("%" + query + "%"));
			}
			where.or(columns.length);
			clauses++;
		}
		// and(clauses) joins all waiting clauses: the equalities plus the OR group.
		if (clauses > 0) {
			where.and(clauses);
		} else {
			// With no clauses the empty where is removed, so every poster is returned.
			builder.setWhere(null);
		}
		// The order text goes into ORDER BY as is.
		if (order != null) {
			builder.orderByRaw(order);
		}
		return builder.query();
	}
}
