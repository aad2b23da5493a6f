/*
 * Stores a ReportingData record. Log records are inserted every time. Other types keep one row per
 * event, item and type, and extraData holds a running count. The DAO is opened on each call and
 * closed in finally.
 */
package com.velnevio.mydefaultpname.reporting;

import com.velnevio.mydefaultpname.EventScribeApplication;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ReportingDataSaver implements ReportingDataWriter {

  @Override
  public final void save(ReportingData reportingData) {
    ReportingDataDao dao = new ReportingDataDao(EventScribeApplication.getInstance());
    try {
      if (ReportingData.LOG_DATA_TYPE.equals(reportingData.getDataType())) {
        dao.insert(reportingData);
      } else {
        Map<String, String> filters = new HashMap<String, String>();
        filters.put("appEventID", reportingData.getAppEventID());
        filters.put("dataId", reportingData.getDataId());
        filters.put("dataType", reportingData.getDataType());
        List<ReportingData> existingData = dao.queryByFilter(filters);
        if (existingData.size() == 0) {
          // The first occurrence sets the count to 1, replacing any extraData the caller had set.
          reportingData.setExtraData("1");
          dao.insert(reportingData);
        } else {
          //increment the count
          ReportingData existing = existingData.get(0);
          // The count is stored as decimal text, so "4" becomes "5". Non-numeric extraData throws
          // NumberFormatException, which propagates after the DAO is closed. If several rows
          // match, only the first one is updated.
          existing.setExtraData("" + (Integer.parseInt(existing.getExtraData()) + 1));
          dao.update(existing);
        }
      }
    } finally {
      dao.close();
    }
  }
}
