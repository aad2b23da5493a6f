package com.velnevio.mydefaultpname.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;

import com.velnevio.mydefaultpname.EventScribeApplication;

/**
 * Checks of the device's Android version, features and screen.
 */
public final class DeviceUtils {

	private DeviceUtils() {
	}

	public static boolean isHoneycombOrLater() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
	}

	/** Shows a message with an OK button; the title may be null. */
	public static void showAlert(Context context, String title, String message) {
		new AlertDialog.Builder(context)
			.setTitle(title)
			.setMessage(message)
			.setPositiveButton(android.R.string.ok, null)
			.show();
	}

	// push notifications: the builders each Android version has
	public static boolean isLollipopOrLater() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
	}

	public static boolean isIceCreamSandwichOrLater() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
	}

	public static boolean isJellyBeanOrHigher() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
	}

	/**
	 * Uses the system display density: 10 dp at density 2.0 gives 20 px.
	 */
	public static int dpToPx(int dp) {
		return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
	}

	/** WebView's file-URL access settings exist from Jelly Bean on. */
	public static boolean supportsFileUrlAccess() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
	}

	// the tile wall: the screen's width in each orientation, in pixels

	public static float getLandscapeScreenWidth() {
		// The longer side, whatever the current orientation, so a 1080x1920 screen gives 1920.
		return Math.max(Resources.getSystem().getDisplayMetrics().widthPixels, Resources.getSystem().getDisplayMetrics().heightPixels);
	}

	public static float getPortraitScreenWidth() {
		// The shorter side, so the same screen gives 1080.
		return Math.min(Resources.getSystem().getDisplayMetrics().widthPixels, Resources.getSystem().getDisplayMetrics().heightPixels);
	}

	/** Whether the device has a mobile network for the large files. */
	public static boolean supportsCellData() {
		return EventScribeApplication.getInstance().getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
	}

	/**
	 * Any camera counts, front or back.
	 */
	public static boolean canScanQr() {
		return EventScribeApplication.getInstance().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
	}
}
