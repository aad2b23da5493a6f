package com.velnevio.mydefaultpname.network;

import android.content.Context;

import com.velnevio.mydefaultpname.utils.ShareUrlBuilder;

/**
 * The device's network state.
 */
public final class NetworkUtils {

	private NetworkUtils() {
	}

	public static boolean isConnected(Context context) {
		// Both checks delegate to ShareUrlBuilder; this class adds no test of its own.
		return ShareUrlBuilder.isOnline(context);
	}

	public static boolean isWifiConnected(Context context) {
		return ShareUrlBuilder.isWifiActive(context);
	}
}
