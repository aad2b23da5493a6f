package com.velnevio.mydefaultpname.container;

import android.content.Context;

import com.velnevio.mydefaultpname.database.dao.base.BaseDao;
import com.j256.ormlite.dao.Dao;

public final class ContainerLoader extends BaseDao<ContainerInfo, Integer> {

	private Dao<ContainerInfo, Integer> dao = null;

	public ContainerLoader(Context context) {
		super(context);
		// The dao is looked up once here and returned by every getDao call.
		dao = getHelper().getDaoFor(ContainerInfo.class);
	}

	@Override
	protected final Dao getDao() {
		return dao;
	}
}
