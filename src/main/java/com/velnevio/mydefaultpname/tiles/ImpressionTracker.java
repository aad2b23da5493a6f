package com.velnevio.mydefaultpname.tiles;

import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.banners.Banner;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.velnevio.mydefaultpname.reporting.ReportingData;
import com.velnevio.mydefaultpname.reporting.ReportingDataSaver;

/**
 * Counts for usage reporting how often the event's ads are shown and tapped.
 */
public final class ImpressionTracker {

	private final AppInfo appInfo;

	public ImpressionTracker(AppInfo appInfo) {
		this.appInfo = appInfo;
	}

	public void trackImpression(Banner banner) {
		track(banner.getId(), ReportingData.ITEM_VIEWED);
	}

	public void trackClick(Banner banner) {
		track(banner.getId(), ReportingData.ITEM_TAPPED);
	}

	/**
	 * Banners and tiles are saved alike: only the event, the id as text and the view or tap type
	 * are set.
	 */
	private void track(int id, String type) {
		ReportingData data = new ReportingData();
		data.setAppEventID(appInfo.getEventID());
		data.setDataId(String.valueOf(id));
		data.setDataType(type);
		new ReportingDataSaver().save(data);
	}

	// the home screen's tiles

	public void trackImpression(HomeScreenWidget widget) {
		// Called on every bind, so a tile scrolled back into view is counted again.
		track(widget.getId(), ReportingData.ITEM_VIEWED);
	}

	public void trackClick(HomeScreenWidget widget) {
		track(widget.getId(), ReportingData.ITEM_TAPPED);
	}
}
