package com.velnevio.mydefaultpname.booths.speakers;

import android.content.Context;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.database.dao.base.BaseDao;
import com.j256.ormlite.dao.Dao;

public final class BoothSpeakerDao extends BaseDao<BoothSpeakerData, String> {

	public BoothSpeakerDao(Context context, Conference conference) {
		super(context);
	}

	@Override
	protected Dao getDao() {
		return getHelper().getDaoFor(BoothSpeakerData.class);
	}

	@Override
	protected String getIdColumnName() {
		// Must name the column of the field marked id in BoothSpeakerData.
		return "boothSpeakerID";
	}
}
