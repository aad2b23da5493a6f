package com.velnevio.mydefaultpname.container;

import android.app.IntentService;
import android.content.Intent;

import com.velnevio.mydefaultpname.ContainerLoadActivity;
import com.velnevio.mydefaultpname.events.DownloadFailureEvent;
import com.velnevio.mydefaultpname.events.DownloadSuccessEvent;
import com.velnevio.mydefaultpname.remote.http.NetworkClient;

import de.greenrobot.event.EventBus;

/**
 * Downloads the container's event list again and tells how it went with the request id -100.
 */
public class ContainerDownloadService extends IntentService {

	/**
	 * Both the success and the failure event carry this id, so listeners can match them to this
	 * download.
	 */
	private static final int REQUEST_ID = -100;

	public ContainerDownloadService() {
		super("ContainerDownloadService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		// CONTAINER_URL is a format string that takes the package name, so each app build fetches
		// its own container.
		String url = String.format(ContainerLoadActivity.CONTAINER_URL, getPackageName());
		// This runs on the IntentService worker thread, one intent at a time. Exactly one of the
		// two events is posted per intent.
		if (NetworkClient.getInstance().getLoader(url).load(url, new ContainerXmlHandler(this))) {
			EventBus.getDefault().post(new DownloadSuccessEvent(REQUEST_ID));
		} else {
			EventBus.getDefault().post(new DownloadFailureEvent(REQUEST_ID));
		}
	}
}
