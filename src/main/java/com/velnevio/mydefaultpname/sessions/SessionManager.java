package com.velnevio.mydefaultpname.sessions;

import android.content.Context;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.database.dao.base.BaseDao;
import com.j256.ormlite.dao.Dao;

public final class SessionManager extends BaseDao<Session, String> {

	public SessionManager(Context context, Conference conference) {
		super(context);
	}

	@Override
	protected Dao getDao() {
		return getHelper().getDaoFor(Session.class);
	}

	public Session getSession(String id) {
		// Matches on the key column, so at most one row can match.
		return findFirst(new QueryParams().addEquals("id", id));
	}
}
