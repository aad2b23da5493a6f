/*
 * Gives BaseDao the ORMLite DAO for Subwidget rows keyed by Integer, fetched once in the
 * constructor from the shared database helper, and names "id" as the identifier column.
 */
package com.velnevio.mydefaultpname.tiles;

import android.content.Context;

import com.velnevio.mydefaultpname.database.DatabaseHelper;
import com.velnevio.mydefaultpname.database.dao.base.BaseDao;
import com.j256.ormlite.dao.Dao;

public final class SubwidgetRepository extends
		BaseDao<Subwidget, Integer> {

	private Dao<Subwidget, Integer> subwidgetDao = null;

	public SubwidgetRepository(Context context) {
		super(context);
		subwidgetDao = DatabaseHelper.getHelper(context).getDaoFor(Subwidget.class);
	}

	@Override
	protected final Dao<Subwidget, Integer> getDao() {
		return subwidgetDao;
	}

	@Override
	protected final String getIdColumnName() {
		return "id";
	}
}
