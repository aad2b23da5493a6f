/*
 * Data access for BackgroundLog rows. The constructor gets the ORMLite DAO from the helper once,
 * and the overrides give BaseDao that DAO and the "id" key column, which matches BackgroundLog's
 * generated id.
 */
package com.velnevio.mydefaultpname.background;

import android.content.Context;

import com.velnevio.mydefaultpname.database.dao.base.BaseDao;
import com.j256.ormlite.dao.Dao;

public final class BackgroundLogManager extends BaseDao<BackgroundLog, Integer> {
	
	private Dao<BackgroundLog, Integer> backgroundLogDao = null;
	
	public BackgroundLogManager(Context context) {
        super(context);
        backgroundLogDao = getHelper().getDaoFor(BackgroundLog.class);
    }

	@Override
    protected final Dao<BackgroundLog, Integer> getDao() {
        return backgroundLogDao;
    }
	
	@Override
	protected final String getIdColumnName() {
		return "id";
	}
}
