package com.velnevio.mydefaultpname.presentations;

import android.content.Context;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.database.dao.base.BaseDao;
import com.crashlytics.android.Crashlytics;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.Map;

/**
 * The event's presentations.
 */
public final class PresentationManager extends BaseDao<Presentation, String> {

	public PresentationManager(Context context, Conference conference) {
		super(context);
	}

	@Override
	protected Dao<Presentation, String> getDao() {
		return getHelper().getDaoFor(Presentation.class);
	}

	public QueryBuilder<Presentation, String> queryBuilder() {
		return getDao().queryBuilder();
	}

	public Presentation findById(String id) {
		try {
			return getDao().queryForId(id);
		} catch (SQLException e) {
			Crashlytics.logException(e);
			return null;
		}
	}

	public Presentation getPresentation(String id) {
		return findById(id);
	}

	public void remove(Presentation presentation) {
		try {
			getDao().delete(presentation);
		} catch (SQLException e) {
			Crashlytics.logException(e);
		}
	}

	/** The presentations whose columns hold the filters' values, with the text in their titles when given, in the order given. */
	public PresentationList getPresentations(String text, String orderBy, Map<String, String> filters) {
		QueryParams params = new QueryParams().setOrderBy(orderBy);
		for (Map.Entry<String, String> filter : filters.entrySet()) {
			params.put(filter.getKey(), filter.getValue());
		}
		if (text != null) {
			params.addLike("title", text);
		}
		return new PresentationList(query(params));
	}

	public void add(Presentation presentation) {
		save(presentation);
	}
}
