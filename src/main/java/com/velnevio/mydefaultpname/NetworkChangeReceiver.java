/*
 * Broadcast receiver for the image download activity that, on any broadcast it receives, checks
 * connectivity and tells the activity to stop when no network is connected.
 */
package com.velnevio.mydefaultpname;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velnevio.mydefaultpname.network.NetworkUtils;

final class NetworkChangeReceiver extends BroadcastReceiver {
	
	final ImageDownloaderActivity activity;

	NetworkChangeReceiver(ImageDownloaderActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onReceive(Context context, Intent intent) {
		if (!NetworkUtils.isConnected(activity)) {
			activity.stopOnNetworkLoss();
		}
	}
	
}
