package com.velnevio.mydefaultpname.settings;

import android.content.Context;

import com.velnevio.mydefaultpname.database.dao.base.BaseDao;
import com.j256.ormlite.dao.Dao;

/**
 * Stores the user's download choices, the {@link SettingsInfo} of this device.
 */
public final class QualitySettingsStore extends BaseDao<SettingsInfo, Integer> {

	private Dao<SettingsInfo, Integer> dao = null;

	public QualitySettingsStore(Context context) {
		super(context);
		// The DAO is fetched once here, after super, and getDao returns that same DAO every time.
		dao = getHelper().getDaoFor(SettingsInfo.class);
	}

	@Override
	protected final Dao getDao() {
		return dao;
	}
}
