/*
 * Reads and writes document asset records through an ORMLite DAO keyed by the string id column,
 * fetched from the base class's helper in the constructor. Both write methods log SQL failures to
 * Crashlytics instead of throwing, so callers cannot tell a failed write from a successful one.
 */
package com.velnevio.mydefaultpname.documents.assets;

import android.content.Context;

import com.velnevio.mydefaultpname.database.dao.base.BaseDao;
import com.crashlytics.android.Crashlytics;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

public final class DocumentAssetDao extends BaseDao<DocumentAssetData, String> {

    Dao<DocumentAssetData, String> dao;

    public DocumentAssetDao(Context context) {
        super(context);
        dao = getHelper().getDaoFor(DocumentAssetData.class);
    }
    
    @Override
    protected Dao<DocumentAssetData, String> getDao() {
        return dao;
    }

    @Override
    protected String getIdColumnName() {
        return "id";
    }
    
    /**
     * Inserts when no row has this asset's id, otherwise updates that row.
     */
    public void saveOrUpdate(DocumentAssetData asset) {
    	try {
    		dao.createOrUpdate(asset);
    	} catch (SQLException e) {
        	Crashlytics.logException(e);
    	}
    }

	@Override
	public void save(DocumentAssetData asset) {
		try {
    		// A plain create on an id that already exists fails, and that failure is only logged.
    		dao.create(asset);
    	} catch (SQLException e) {
        	Crashlytics.logException(e);
    	}		
	}
}
