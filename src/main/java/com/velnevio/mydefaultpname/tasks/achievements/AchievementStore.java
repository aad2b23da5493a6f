package com.velnevio.mydefaultpname.tasks.achievements;

import android.content.Context;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.database.dao.base.BaseDao;
import com.j256.ormlite.dao.Dao;

/** The scavenger hunt's achievements. */
public final class AchievementStore extends BaseDao<Achievement, Integer> {

	public AchievementStore(Context context, Conference conference) {
		super(context);
	}

	@Override
	protected Dao getDao() {
		// Reads and writes the Achievement table, which TaskData points into through
		// achievement_id.
		return getHelper().getDaoFor(Achievement.class);
	}
}
