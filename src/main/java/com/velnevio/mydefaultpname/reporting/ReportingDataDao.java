/*
 * Data access for ReportingData rows, built on BaseDao; it takes its ORMLite Dao from the shared
 * helper when constructed. queryByFilter matches rows by column-value pairs through applyFilters.
 * queryItemViews selects one event's item-viewed and item-tapped rows. Both methods log a
 * SQLException to Crashlytics and return an empty list, so callers cannot tell a failed query from
 * one with no matches.
 */
package com.velnevio.mydefaultpname.reporting;

import android.content.Context;

import com.velnevio.mydefaultpname.database.dao.base.BaseDao;
import com.crashlytics.android.Crashlytics;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unused") public final class ReportingDataDao extends BaseDao<ReportingData, Integer> {

  private Dao<ReportingData, Integer> dao = null;

  public ReportingDataDao(Context context) {
    super(context);
    dao = getHelper().getDaoFor(ReportingData.class);
  }

  @Override protected final Dao<ReportingData, Integer> getDao() {
    return dao;
  }

  @Override protected final String getIdColumnName() {
    return "id";
  }

  public final List<ReportingData> queryByFilter(Map<String, String> filters) {
    List<ReportingData> ret = null;
    try {
      QueryBuilder<ReportingData, Integer> queryBuilder = dao.queryBuilder();
      applyFilters(queryBuilder, filters);
      ret = queryBuilder.query();
    } catch (SQLException e) {
      Crashlytics.logException(e);
      // Collections.emptyList is immutable, so adding to this result throws.
      ret = Collections.emptyList();
    }
    return ret;
  }

  public final List<ReportingData> queryItemViews(String eventID) {
    List<ReportingData> ret;
    try {
      QueryBuilder<ReportingData, Integer> queryBuilder = dao.queryBuilder();
      // Builds appEventID = eventID AND (dataType = ItemViewed OR dataType = ItemTapped). The
      // inner where calls make the clauses that and() and or() combine.
      Where<ReportingData, Integer> where = queryBuilder.where();
      where.and(
          where.eq("appEventID", eventID),
          where.or(
              where.eq("dataType", ReportingData.ITEM_VIEWED),
              where.eq("dataType", ReportingData.ITEM_TAPPED)
          )
      );
      ret = queryBuilder.query();
    } catch (SQLException e) {
      Crashlytics.logException(e);
      ret = Collections.emptyList();
    }
    return ret;
  }
}
