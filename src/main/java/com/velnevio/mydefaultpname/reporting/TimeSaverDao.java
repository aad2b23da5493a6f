/*
 * A minimal BaseDao for TimeSaver rows. It gets its ORMLite Dao from the shared helper when
 * constructed and names id as the key column.
 */
package com.velnevio.mydefaultpname.reporting;

import android.content.Context;

import com.velnevio.mydefaultpname.database.dao.base.BaseDao;
import com.j256.ormlite.dao.Dao;

public final class TimeSaverDao extends BaseDao<TimeSaver, Integer> {

  private Dao<TimeSaver, Integer> dao = null;

  public TimeSaverDao(Context context) {
    super(context);
    dao = getHelper().getDaoFor(TimeSaver.class);
  }

  @Override protected final Dao getDao() {
    return dao;
  }

  @Override protected final String getIdColumnName() {
    return "id";
  }
}
