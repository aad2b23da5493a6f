package com.velnevio.mydefaultpname.posters;

import android.content.Context;

import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.database.dao.base.BaseDao;
import com.j256.ormlite.dao.Dao;

import java.util.List;
import java.util.Map;

/**
 * The stored posters.
 */
public class PosterSearchHelper extends BaseDao<PosterData, String> {

	public PosterSearchHelper(Context context) {
		super(context);
	}

	@Override
	protected Dao getDao() {
		return getHelper().getDaoFor(PosterData.class);
	}

	/** The posters whose columns hold the values. */
	public List<PosterData> search(Map<String, String> filters) {
		// Each filter adds an equality test on the column it names, such as appEventID. An empty
		// map adds none.
		QueryParams params = new QueryParams();
		for (Map.Entry<String, String> filter : filters.entrySet()) {
			params.addEquals(filter.getKey(), filter.getValue());
		}
		return find(params);
	}
}
