package com.velnevio.mydefaultpname.presenters;

import android.content.Context;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.database.dao.base.BaseDao;
import com.j256.ormlite.dao.Dao;

/**
 * The event's speakers.
 */
public final class PresenterDataManager extends BaseDao<PresenterData, String> {

	/**
	 * The helper's DAO covers every event's speakers, whatever conference is passed.
	 */
	public PresenterDataManager(Context context, Conference conference) {
		super(context);
	}

	@Override
	protected Dao getDao() {
		// Reads and saves go to PresenterData's table through the helper.
		return getHelper().getDaoFor(PresenterData.class);
	}
}
