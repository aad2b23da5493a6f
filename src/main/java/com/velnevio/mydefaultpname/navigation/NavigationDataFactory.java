package com.velnevio.mydefaultpname.navigation;

import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.reporting.ReportingData;

/**
 * The usage record of a screen's item, for NavigationHelper.dispatch.
 */
public final class NavigationDataFactory {

	/** A view of the exhibitor's booth. */
	public ReportingData create(BoothData booth) {
		// The record names the booth by its event and booth ID, and the data type marks it as an
		// exhibitor view, not a presentation or poster view.
		ReportingData data = new ReportingData();
		data.setAppEventID(booth.getAppEventID());
		data.setDataId(booth.getBoothID());
		data.setDataType(ReportingData.EXHIBITOR_VIEWS_DATA_TYPE);
		return data;
	}
}
