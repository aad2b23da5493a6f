package com.velnevio.mydefaultpname;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velnevio.mydefaultpname.network.NetworkUtils;

final class NetworkChangeReceiver2 extends BroadcastReceiver {

	final SlideDownloader downloader;
	
	NetworkChangeReceiver2(SlideDownloader downloader) {
		this.downloader = downloader;
	}
	@Override
	public final void onReceive(Context context, Intent intent) {
		if (!NetworkUtils.isWifiConnected(downloader)) {
			downloader.finishWithoutWifi();
		}
	}
}
