package com.velnevio.mydefaultpname.banners;

import android.content.Context;

import com.velnevio.mydefaultpname.database.dao.base.BaseDao;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.sql.SQLException;

/**
 * BannerDAO.
 *
 */
public final class BannerDao extends BaseDao<BannerData, Integer> {

	Dao<BannerData, Integer> dao = null;
	
	/**
	 * Banner DAO constructor.
	 * @param context The context to be used to get the database.
	 */
	public BannerDao(Context context) {
		super(context);
		dao = getHelper().getDaoFor(BannerData.class);
	}

	/**
	 * Save a collection of BannerDatas.
	 * @param banners The banners to save.
	 * @throws SQLException
	 */
	public void saveBanners(Iterable<BannerData> banners) throws SQLException {
		
		try {
			// All inserts run as one batch task. Any exception it throws, checked or unchecked, is
			// rethrown as an SQLException that wraps it.
			dao.callBatchTasks(new BatchInsertTask(this, banners));
		} catch (Exception e) {
			throw new SQLException(e);
		}
		
	}
	
	/**
	 * Delete all rows.
	 * @throws SQLException
	 */
	public void deleteAll() throws SQLException {
		
		// The builder has no where clause, so every banner row is removed.
		DeleteBuilder<BannerData, Integer> deleteBuilder = dao.deleteBuilder();
			deleteBuilder.delete();
	}

	@Override
	protected Dao<BannerData, Integer> getDao() {
		return dao;
	}

	@Override
	protected String getIdColumnName() {
		return "id";
	}
	
}
