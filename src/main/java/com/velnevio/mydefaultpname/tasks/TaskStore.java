package com.velnevio.mydefaultpname.tasks;

import android.content.Context;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.database.dao.base.BaseDao;
import com.j256.ormlite.dao.Dao;

/** The scavenger hunt's tasks. */
public final class TaskStore extends BaseDao<TaskData, Integer> {

	public TaskStore(Context context, Conference conference) {
		super(context);
	}

	@Override
	protected Dao getDao() {
		// Reads and writes the TaskData table through the shared database helper.
		return getHelper().getDaoFor(TaskData.class);
	}
}
