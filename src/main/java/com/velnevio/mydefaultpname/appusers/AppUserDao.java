package com.velnevio.mydefaultpname.appusers;

import android.content.Context;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.database.dao.base.BaseDao;
import com.j256.ormlite.dao.Dao;

/**
 * The app users of one event.
 */
public final class AppUserDao extends BaseDao<AppUser, Integer> {

	private Dao<AppUser, Integer> dao = null;
	private final Conference conference;

	public AppUserDao(Context context, Conference conference) {
		super(context);
		this.conference = conference;
		dao = getHelper().getDaoFor(AppUser.class);
	}

	@Override
	protected final Dao getDao() {
		return dao;
	}

	/** The event's app user of the account, or null. */
	public AppUser findByAccountId(String accountId) {
		return load(new QueryParams().put("appEventID", conference.getEventId()).put("accountID", accountId));
	}
}
