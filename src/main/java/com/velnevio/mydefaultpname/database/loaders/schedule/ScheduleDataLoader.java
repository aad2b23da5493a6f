package com.velnevio.mydefaultpname.database.loaders.schedule;

import android.content.Context;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.database.dao.base.BaseDao;
import com.velnevio.mydefaultpname.dataset.ScheduleData;
import com.j256.ormlite.dao.Dao;

public final class ScheduleDataLoader extends BaseDao<ScheduleData, Integer> {

	private final Conference conference;

	public ScheduleDataLoader(Context context, Conference conference) {
		super(context);
		this.conference = conference;
	}

	@Override
	protected Dao getDao() {
		return getHelper().getDaoFor(ScheduleData.class);
	}

	/** The presentation's first schedule row, or null. */
	public ScheduleData getScheduleData(String presentationId) {
		// Only rows of this conference's event are read. schedulePresenterOrder is text, so the
		// CAST sorts it as a number: "10" comes after "2", and the first row is the lowest order.
		return findFirst(new QueryParams().addEquals("appEventID", conference.getEventId()).addEquals("SchedulePresentationID", presentationId)
				.setOrderBy("CAST(schedulePresenterOrder AS INTEGER)"));
	}
}
