/*
 * ORMLite data access for document rows, keyed by a string column named id. The constructor
 * fetches the underlying Dao from the helper once, and BaseDao reaches it through getDao.
 */
package com.velnevio.mydefaultpname.documents;

import android.content.Context;

import com.velnevio.mydefaultpname.database.dao.base.BaseDao;
import com.crashlytics.android.Crashlytics;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

/**
 * Performs CRUD operations on {@link DocumentData} records.
 */
public final class DocumentDao extends BaseDao<DocumentData, String> {

    Dao<DocumentData, String> dao;

    public DocumentDao(Context context) {
        super(context);
        dao = getHelper().getDaoFor(DocumentData.class);
    }

    @Override
    public void save(DocumentData document) {
        try {
            // SQL errors are logged to Crashlytics rather than thrown, so callers cannot tell
            // whether the insert failed.
            dao.create(document);
        } catch (SQLException e) {
            Crashlytics.logException(e);
        }
    }

    @Override
    protected Dao<DocumentData, String> getDao() {
        return dao;
    }

    @Override
    protected String getIdColumnName() {
        return "id";
    }

}
