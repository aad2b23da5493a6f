package com.velnevio.mydefaultpname.presentations;

import android.content.Context;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.database.dao.base.BaseDao;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.crashlytics.android.Crashlytics;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * The event's presentations.
 */
public final class PresentationManager extends BaseDao<Presentation, String> {

	private final Conference conference;

	public PresentationManager(Context context, Conference conference) {
		super(context);
		this.conference = conference;
	}

	@Override
	protected Dao<Presentation, String> getDao() {
		return getHelper().getDaoFor(Presentation.class);
	}

	public QueryBuilder<Presentation, String> queryBuilder() {
		return getDao().queryBuilder();
	}

	public Presentation getPresentation(String id) {
		return findById(id);
	}

	public void remove(Presentation presentation) {
		delete(presentation);
	}

	/** The presentations whose columns hold the filters' values, with the text in their titles when given, in the order given. */
	public PresentationList getPresentations(String text, String orderBy, Map<String, String> filters) {
		// Each filter is an equality test on the column its key names; an empty map adds none.
		QueryParams params = new QueryParams().setOrderBy(orderBy);
		for (Map.Entry<String, String> filter : filters.entrySet()) {
			params.addEquals(filter.getKey(), filter.getValue());
		}
		// A null text adds no title test, but an empty text is still passed to addLike.
		if (text != null) {
			params.addLike("title", text);
		}
		return new PresentationList(find(params));
	}

	public void add(Presentation presentation) {
		save(presentation);
	}

	// the sub-menus: one presentation of the event for each track, course or date, in their order

	public List<Presentation> getTracks() {
		return oneEach("trackName");
	}

	public List<Presentation> getCourses() {
		return oneEach("courseName");
	}

	public List<Presentation> getDates() {
		return oneEach("date");
	}

	private List<Presentation> oneEach(String column) {
		try {
			// GROUP BY gives one row for each distinct value; SQLite picks which row of the group
			// comes back.
			QueryBuilder<Presentation, String> builder = queryBuilder().groupBy(column).orderByRaw(column + " COLLATE NOCASE");
			// Needs the constructor's conference. An SQL <> is never true for NULL, so both empty
			// and null values are left out.
			builder.where().eq("appEventID", conference.getEventId()).and().ne(column, "");
			return builder.query();
		} catch (SQLException e) {
			Crashlytics.logException(e);
			// A failed query gives an empty menu, not an error.
			return Collections.emptyList();
		}
	}

	/** The values of the custom field (one of the config's customPresFields) among the event's presentations, in order. */
	public List<String> getFieldValues(String field, boolean multiField) {
		// indexOf is -1 when the field is not in the config, and then no values are added.
		int index = Arrays.asList(conference.getConfig().getCustomPresFields().split("@@@")).indexOf(field);
		// TreeSet drops duplicates and sorts in plain, case-sensitive string order.
		Set<String> values = new TreeSet<String>();
		for (Presentation presentation : find(new QueryParams().addEquals("appEventID", conference.getEventId()))) {
			// Values follow the config's field order, split on "@@@". For example, "A@@@B" gives B
			// for the second field.
			String[] fields = StringUtils.valueOrDefault(presentation.getCustomPresValues(), "").split("@@@");
			if (index >= 0 && index < fields.length) {
				values.add(fields[index].trim());
			}
		}
		return new ArrayList<String>(values);
	}
}
