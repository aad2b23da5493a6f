package com.velnevio.mydefaultpname.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.velnevio.mydefaultpname.booths.BoothController;
import com.velnevio.mydefaultpname.booths.BoothDisplayActivity;

/**
 * Builds the Intent of a screen of the type from its extras: the exhibitor hub is the booth's screen (extra boothId).
 */
public final class ActivityLauncher {

	private ActivityLauncher() {
	}

	/**
	 * The booth is looked up by the extra boothId and put in the Intent as boothData. extras must
	 * not be null.
	 */
	public static Intent createIntent(Context context, ActivityType type, Bundle extras) {
		BoothController booths = new BoothController(context, null);
		Intent intent = new Intent(context, BoothDisplayActivity.class).putExtra("boothData", booths.findById(extras.getString("boothId")));
		// The controller is closed once the booth is read.
		booths.close();
		return intent;
	}
}
