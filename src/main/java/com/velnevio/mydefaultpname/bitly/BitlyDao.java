package com.velnevio.mydefaultpname.bitly;

import android.content.Context;

import com.velnevio.mydefaultpname.database.DatabaseHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.HashMap;

/**
 * Used to access BitlyDBase.
 * 
 */
public final class BitlyDao {

	private DatabaseHelper dbHelper = null;
	private Dao<BitlyData, Integer> bitlyDao = null;
	
	/**
	 * BitlyDB Constructor.
	 */
	public BitlyDao(Context context) {
		// This holds a helper reference that close() releases, so each instance should be closed
		// after use.
		dbHelper = DatabaseHelper.getHelper(context);
		bitlyDao = dbHelper.getDaoFor(BitlyData.class);
	}
	
	/**
	 * Finds the first bitly matching all the given conditions.
	 * 
	 * @param conditions Column names mapped to the values they must equal.
	 * @return The bitly data with the given attributes. Returns null if not
	 * 		   found.
	 */
	public BitlyData findBitlyData(HashMap<String, String> conditions) throws SQLException {
		
		QueryBuilder<BitlyData, Integer> qb = bitlyDao.queryBuilder();
		Where<BitlyData, Integer> where = qb.where();
		where.isNotNull("id");
		
		// Keys are used as column names and values are compared for equality.
		for (String key : conditions.keySet()) {
			where.and().eq(key, conditions.get(key));
		}
		
		// This returns null when no row matches.
		return qb.queryForFirst();
	}
	
	/**
	 * Create a Bitly Data row.
	 * @param bitlyData The BitlyData to store in the database.
	 * @throws SQLException
	 */
	public void saveBitlyData(BitlyData bitlyData) throws SQLException {
		// Inserts the row, or updates the existing one with the same id.
		bitlyDao.createOrUpdate(bitlyData);
	}
	
	/**
	 * Release helper and resources.
	 */
	public void close() {
		if (this.dbHelper != null) {
			dbHelper.close();
		}
	}
}
