package com.velnevio.mydefaultpname.presentations;

import android.content.Context;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.database.dao.base.BaseDao;
import com.crashlytics.android.Crashlytics;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;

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

	public void add(Presentation presentation) {
		save(presentation);
	}
}
