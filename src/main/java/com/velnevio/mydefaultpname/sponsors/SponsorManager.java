package com.velnevio.mydefaultpname.sponsors;

import android.content.Context;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.database.dao.base.BaseDao;
import com.j256.ormlite.dao.Dao;

import java.util.List;

public final class SponsorManager extends BaseDao<SponsorData, Integer> {

	private final Conference conference;

	public SponsorManager(Context context, Conference conference) {
		super(context);
		this.conference = conference;
	}

	@Override
	protected Dao getDao() {
		return getHelper().getDaoFor(SponsorData.class);
	}

	/**
	 * Only the current conference's sponsors whose harvester ID equals this one. Both are exact
	 * matches on the stored columns.
	 */
	public List<SponsorData> getSponsors(String harvesterId) {
		return find(new QueryParams().addEquals("appEventID", conference.getEventId()).addEquals("harvesterId", harvesterId));
	}
}
