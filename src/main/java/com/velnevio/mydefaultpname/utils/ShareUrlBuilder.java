package com.velnevio.mydefaultpname.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state checks and the build of the web addresses that share links use.
 */
public final class ShareUrlBuilder {

	private ShareUrlBuilder() {
	}

	private static NetworkInfo activeNetwork(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// No connectivity service, or no active network, counts as offline.
		return cm == null ? null : cm.getActiveNetworkInfo();
	}

	public static boolean isOnline(Context context) {
		NetworkInfo info = activeNetwork(context);
		return info != null && info.isConnected();
	}

	/** This is the Google Play build; the Amazon build sends users to the Amazon store. */
	public static boolean isAmazonBuild() {
		return false;
	}

	public static boolean isWifiActive(Context context) {
		NetworkInfo info = activeNetwork(context);
		// Only a connected Wi-Fi network counts, so mobile data gives false.
		return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	/** The web address of a shared presentation, booth, speaker or poster, for the account that shares it. */
	public static String build(String accountId, String accountEventId, String accountClientId, String presentationId,
			String boothId, String speakerId, String posterId) {
		// Values go in as given, without URL encoding. A null argument appears as "null".
		return String.format("https://www.conference-app.example/app/share/share.asp?AccountID=%s&EventID=%s&ClientID=%s"
				+ "&PresentationID=%s&BoothID=%s&SpeakerID=%s&PosterID=%s", accountId, accountEventId, accountClientId,
				presentationId, boothId, speakerId, posterId);
	}
}
