package com.velnevio.mydefaultpname.pages;

import android.content.Context;

import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.database.dao.base.BaseDao;
import com.velnevio.mydefaultpname.dataset.PageData;
import com.j256.ormlite.dao.Dao;

import java.util.List;

public final class PageDataLoader extends BaseDao<PageData, String> {

	public PageDataLoader(Context context) {
		super(context);
	}

	@Override
	protected Dao getDao() {
		// PageData rows are keyed by a String, the pageID column.
		return getHelper().getDaoFor(PageData.class);
	}

	@Override
	protected String getIdColumnName() {
		return "pageID";
	}

	public List<PageData> loadAll(QueryParams params) {
		// Returns the pages that match the params.
		return find(params);
	}
}
