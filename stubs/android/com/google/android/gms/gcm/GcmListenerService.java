/*
 * Stand-in for Google Play Services' GcmListenerService, through which push messages reach the app. Play
 * Services' delivery is not rebuilt: a message reaches the app's service by a call of onMessageReceived.
 */
package com.google.android.gms.gcm;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public abstract class GcmListenerService extends Service {

	/** A message from the sender (a topic's messages come from "/topics/<name>") with its data. */
	public void onMessageReceived(String from, Bundle data) {
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
