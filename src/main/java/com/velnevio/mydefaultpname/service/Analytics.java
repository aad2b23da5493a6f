package com.velnevio.mydefaultpname.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.velnevio.mydefaultpname.reporting.ReportingData;
import com.velnevio.mydefaultpname.reporting.ReportingDataDao;
import com.velnevio.mydefaultpname.utils.HttpPoster;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the counts of the event's items shown and tapped (its ads and banners) to the reporting server, as the
 * background sync schedules it; the server keeps the latest count of each.
 */
public class Analytics extends IntentService {

	static final String URL = "https://reporting.example/app/stats/ItemViews2016-01.asp?OS=Android";

	public Analytics() {
		super("Analytics");
	}

	/**
	 * onHandleIntent reads this back under the same "eventId" key.
	 */
	public static Intent createIntent(Context context, String eventId) {
		return new Intent(context, Analytics.class).putExtra("eventId", eventId);
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		ReportingDataDao dao = new ReportingDataDao(this);
		// Sends one POST per stored item, with the item's extraData as its count.
		for (ReportingData item : dao.queryItemViews(intent.getStringExtra("eventId"))) {
			// Uses a fresh map for each item, so no parameter carries over from the one before.
			Map<String, String> params = new HashMap<String, String>();
			params.put("eventID", item.getAppEventID());
			params.put("itemID", item.getDataId());
			params.put("type", item.getDataType());
			params.put("count", item.getExtraData());
			HttpPoster.post(URL, params);
		}
		// The DAO is closed only after every item has been posted.
		dao.close();
	}
}
