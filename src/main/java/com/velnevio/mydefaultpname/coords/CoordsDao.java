package com.velnevio.mydefaultpname.coords;

import android.content.Context;

import com.velnevio.mydefaultpname.database.dao.base.BaseDao;
import com.j256.ormlite.dao.Dao;

public final class CoordsDao extends BaseDao<CoordsData, Integer> {

	private Dao<CoordsData, Integer> dao = null;
	
	public CoordsDao(Context context) {
		super(context);
		// Fetched once here; getDao hands this same instance to the base class.
		dao = getHelper().getDaoFor(CoordsData.class);
	}
	
	@Override
	protected final String getIdColumnName() {
		// Primary-key column name reported to BaseDao.
		return "id";
	}

	@Override
	protected final Dao getDao() {
		return dao;
	}

}
