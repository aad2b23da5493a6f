package com.velnevio.mydefaultpname.service;

import android.app.IntentService;
import android.content.Intent;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.sync.SyncManager;

/**
 * Sends the event's ("conferenceId") queued changes, as the background sync schedules it.
 */
public class AutoSyncService extends IntentService {

	public AutoSyncService() {
		super("AutoSyncService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		// Runs on the IntentService's worker thread, so the sync may block.
		new SyncManager(this, Conference.getConference(intent.getStringExtra("conferenceId"))).sync();
	}
}
