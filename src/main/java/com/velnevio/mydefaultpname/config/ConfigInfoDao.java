/*
 * Binds the generic BaseDao to the ConfigInfo table. It supplies the ORMLite DAO, fetched once
 * from the helper in the constructor, and "id" as the id column name.
 */
package com.velnevio.mydefaultpname.config;

import android.content.Context;

import com.velnevio.mydefaultpname.database.dao.base.BaseDao;
import com.j256.ormlite.dao.Dao;

@SuppressWarnings("rawtypes")
public final class ConfigInfoDao extends BaseDao<ConfigInfo, Integer> {

    private Dao<ConfigInfo, Integer> dao = null;

    public ConfigInfoDao(final Context context) {
        super(context);
        dao = getHelper().getDaoFor(ConfigInfo.class);
    }

    @Override
    protected final Dao getDao() {
        return dao;
    }

    @Override
    protected final String getIdColumnName() {
        return "id";
    }

}
