package com.velnevio.mydefaultpname.posters.speakers;

import android.content.Context;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.database.dao.base.BaseDao;
import com.j256.ormlite.dao.Dao;

/**
 * The stored presenters of the event's posters.
 */
public final class PosterSpeakerManager extends BaseDao<PosterSpeakerData, Integer> {

	/**
	 * The conference is not kept: this DAO holds every event's presenters, and the queries filter
	 * by appEventID.
	 */
	public PosterSpeakerManager(Context context, Conference conference) {
		super(context);
	}

	@Override
	protected Dao getDao() {
		return getHelper().getDaoFor(PosterSpeakerData.class);
	}
}
