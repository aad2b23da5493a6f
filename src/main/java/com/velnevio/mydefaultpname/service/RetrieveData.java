package com.velnevio.mydefaultpname.service;

import android.app.IntentService;
import android.content.Intent;

import com.velnevio.mydefaultpname.attendees.AttendeeDownloaderService;
import com.velnevio.mydefaultpname.booths.BoothDownloaderService;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.events.DownloadFailureEvent;
import com.velnevio.mydefaultpname.events.DownloadSuccessEvent;
import com.velnevio.mydefaultpname.network.DownloadTask;
import com.velnevio.mydefaultpname.network.TaskFactory;
import com.velnevio.mydefaultpname.posters.PosterDownloaderService;
import com.velnevio.mydefaultpname.presentations.PresentationDownloaderService;
import com.velnevio.mydefaultpname.reporting.ReportingLogger;
import com.velnevio.mydefaultpname.utils.DownloadTypeNames;

import de.greenrobot.event.EventBus;

/**
 * Downloads the event's data of the type in "downloadTypeExtra" for "eventId": an area's feeds in that area's
 * download service, the rest through its network.TaskFactory task, posting how it went under the type.
 */
public class RetrieveData extends IntentService {

	public RetrieveData() {
		super("RetrieveData");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		// A missing type reads as 0, which has no area service and goes to TaskFactory.
		int type = intent.getIntExtra("downloadTypeExtra", 0);
		Class<?> areaService = getAreaService(type);
		if (areaService != null) {
			// Copies the intent with its extras, so the area service sees the same type and
			// eventId.
			startService(new Intent(intent).setClass(this, areaService));
			return;
		}
		DownloadTask task = TaskFactory.create(type, Conference.getConference(intent.getStringExtra("eventId")));
		// When the task declines, nothing is posted or logged.
		if (task.shouldDownload()) {
			boolean downloaded = task.download();
			// Subscribers tell the results apart by the type each event carries.
			EventBus.getDefault().post(downloaded ? new DownloadSuccessEvent(type) : new DownloadFailureEvent(type));
			ReportingLogger.log(String.format("%s downloaded status - %s", DownloadTypeNames.getName(type), downloaded ? "success" : "failed"));
		}
	}

	private static Class<?> getAreaService(int type) {
		switch (type) {
			case 1:
				return PresentationDownloaderService.class;
			case 2:
				return PosterDownloaderService.class;
			case 4:
				return AttendeeDownloaderService.class;
			case 5:
			// Types 5 and 21 both go to the booth service.
			case 21:
				return BoothDownloaderService.class;
			default:
				return null;
		}
	}
}
