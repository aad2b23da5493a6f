package com.velnevio.mydefaultpname.service;

import android.app.IntentService;
import android.content.Intent;

import com.velnevio.mydefaultpname.sync.SyncManager;

/**
 * Sends the queued changes (notes, bookmarks) when the user asks.
 */
public class ManualSyncService extends IntentService {

	public ManualSyncService() {
		super("ManualSyncService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		// Passes null for the conference, where the auto sync passes one from its intent.
		new SyncManager(this, null).sync();
	}
}
