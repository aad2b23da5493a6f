/*
 * Broadcast receiver for the slide downloader. On every broadcast it receives, whatever the
 * intent, it ends the download through the no-Wi‑Fi exit if Wi‑Fi is not connected.
 */
package com.velnevio.mydefaultpname;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velnevio.mydefaultpname.network.NetworkUtils;

final class WifiChangeReceiver extends BroadcastReceiver {

	final SlideDownloader downloader;
	
	WifiChangeReceiver(SlideDownloader downloader) {
		this.downloader = downloader;
	}
	@Override
	public final void onReceive(Context context, Intent intent) {
		if (!NetworkUtils.isWifiConnected(downloader)) {
			downloader.finishWithoutWifi();
		}
	}
}
