package com.velnevio.mydefaultpname.attendees;

import android.content.Context;

import com.velnevio.mydefaultpname.database.dao.base.BaseDao;
import com.j256.ormlite.dao.Dao;

/**
 * The event's attendees.
 */
public final class AttendeeLoader extends BaseDao<AttendeeData, Integer> {

	private Dao<AttendeeData, Integer> dao = null;

	public AttendeeLoader(Context context) {
		super(context);
		// Fetched once from the base class's helper; getDao hands it to the inherited queries.
		dao = getHelper().getDaoFor(AttendeeData.class);
	}

	@Override
	protected final Dao getDao() {
		return dao;
	}
}
