package com.velnevio.mydefaultpname.whoswho;

import android.content.Context;

import com.velnevio.mydefaultpname.database.dao.base.BaseDao;
import com.j256.ormlite.dao.Dao;

/**
 * The event's who's who entries.
 */
public final class WhosWhoManager extends BaseDao<WhoData, Integer> {

	private Dao<WhoData, Integer> dao = null;

	public WhosWhoManager(Context context) {
		super(context);
		// getDao returns null if it is called before this assignment.
		dao = getHelper().getDaoFor(WhoData.class);
	}

	@Override
	protected final Dao getDao() {
		return dao;
	}
}
