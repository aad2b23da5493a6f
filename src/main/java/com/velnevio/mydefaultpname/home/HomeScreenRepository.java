package com.velnevio.mydefaultpname.home;

import android.content.Context;

import com.velnevio.mydefaultpname.database.dao.base.BaseDao;
import com.j256.ormlite.dao.Dao;

/**
 * The stored tiles, by their local id.
 */
public final class HomeScreenRepository extends BaseDao<HomeScreenWidget, Integer> {

	public HomeScreenRepository(Context context) {
		super(context);
	}

	@Override
	protected Dao getDao() {
		return getHelper().getDaoFor(HomeScreenWidget.class);
	}

	/**
	 * Looks up by internalId, the local generated key, not by the feed's id.
	 */
	public HomeScreenWidget findWidget(int internalId) {
		return findById(internalId);
	}
}
