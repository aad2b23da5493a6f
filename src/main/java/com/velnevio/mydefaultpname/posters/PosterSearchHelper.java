package com.velnevio.mydefaultpname.posters;

import android.content.Context;

import com.velnevio.mydefaultpname.database.dao.base.BaseDao;
import com.j256.ormlite.dao.Dao;

/**
 * The stored posters.
 */
public class PosterSearchHelper extends BaseDao<PosterData, String> {

	public PosterSearchHelper(Context context) {
		super(context);
	}

	@Override
	protected Dao getDao() {
		return getHelper().getDaoFor(PosterData.class);
	}
}
