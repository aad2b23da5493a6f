package com.velnevio.mydefaultpname.sync;

import android.content.Context;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.database.dao.base.BaseDao;
import com.j256.ormlite.dao.Dao;

/** The queue of {@link SyncData} that {@link SyncManager} sends. */
public final class SyncDataDao extends BaseDao<SyncData, Integer> {

	public SyncDataDao(Context context, Conference conference) {
		super(context);
	}

	@Override
	protected Dao getDao() {
		// The same SyncData table that SyncManager writes to and empties directly.
		return getHelper().getDaoFor(SyncData.class);
	}
}
