package com.velnevio.mydefaultpname.database.dao.apps;

import android.content.Context;

import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.database.dao.base.BaseDao;
import com.j256.ormlite.dao.Dao;

public final class AppInfoDao extends BaseDao<AppInfo, Integer> {

	private Dao<AppInfo, Integer> dao = null;

	public AppInfoDao(Context context) {
		super(context);
		// The DAO is looked up once, here, and kept; getDao only returns it.
		dao = getHelper().getDaoFor(AppInfo.class);
	}

	@Override
	protected final Dao getDao() {
		return dao;
	}
}
