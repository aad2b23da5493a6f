package com.velnevio.mydefaultpname.presentations;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncHandler;
import com.velnevio.mydefaultpname.utils.HttpPoster;

import java.util.HashMap;
import java.util.Map;

/**
 * A sync handler to push a presentation's bookmark (its post data: PresentationID=...&Bookmarked=0|1) to the
 * server, for the account.
 */
public final class BookmarkPushHandler implements SyncHandler {

	static final String URL = "https://www.conference-app.example/app/presentations/bookmarkpush2016-01.asp";

	@Override
	public boolean handle(SyncData syncData) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("accountID", EventScribeApplication.getAccountDetails().getAccountID());
		params.put("eventID", syncData.getAppEventID());
		params.put("clientID", syncData.getAppClientID());
		// Each field must hold '='. Splitting at the first '=' keeps any later '=' in the value.
		for (String field : syncData.getPostData().split("&")) {
			String[] pair = field.split("=", 2);
			// A post-data key equal to accountID, eventID or clientID overwrites the value put
			// above.
			params.put(pair[0], pair[1]);
		}
		return HttpPoster.post(URL, params);
	}
}
