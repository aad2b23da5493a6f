/*
 * Stand-in for Fabric, the SDK that starts Crashlytics. Only the members the app calls;
 * the Crashlytics stand-in needs no start.
 */
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

	/**
	 * Starts no kit, unlike Fabric.
	 */
	public static void with(Context context, Object... kits) {
	}
}
