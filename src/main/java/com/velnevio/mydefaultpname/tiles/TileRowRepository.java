/*
 * Gives BaseDao the ORMLite DAO for TileRow records keyed by Integer, obtained once at
 * construction from the shared database helper, with "id" as the identifier column.
 */
package com.velnevio.mydefaultpname.tiles;

import android.content.Context;

import com.velnevio.mydefaultpname.database.DatabaseHelper;
import com.velnevio.mydefaultpname.database.dao.base.BaseDao;
import com.j256.ormlite.dao.Dao;

public final class TileRowRepository extends
		BaseDao<TileRow, Integer> {

	Dao<TileRow, Integer> tileDao;

	public TileRowRepository(Context context) {
		super(context);
		tileDao = DatabaseHelper.getHelper(context).getDaoFor(TileRow.class);
	}

	@Override
	protected final Dao<TileRow, Integer> getDao() {
		return tileDao;
	}

	@Override
	protected final String getIdColumnName() {
		return "id";
	}

}
