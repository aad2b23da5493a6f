package com.velnevio.mydefaultpname.home;

import android.content.Context;

import com.velnevio.mydefaultpname.database.SearchParameters;
import com.velnevio.mydefaultpname.database.dao.base.BaseDao;
import com.j256.ormlite.dao.Dao;

/**
 * The event's stored tile walls.
 */
public final class HomeScreenGridDao extends BaseDao<HomeScreenGrid, Integer> {

	public HomeScreenGridDao(Context context) {
		super(context);
	}

	@Override
	protected Dao getDao() {
		return getHelper().getDaoFor(HomeScreenGrid.class);
	}

	/** The grid of the event and type, or null. */
	public HomeScreenGrid find(SearchParameters params) {
		// Only the first match comes back when the parameters match more than one grid.
		return findFirst(params);
	}
}
