package com.velnevio.mydefaultpname.utils;

import android.content.pm.PackageManager;

import com.velnevio.mydefaultpname.EventScribeApplication;

public final class DeviceUtils2 {

	private DeviceUtils2() {
	}

	/** Whether the device has a mobile network for the large files. */
	public static boolean supportsCellData() {
		return EventScribeApplication.getInstance().getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
	}

	public static boolean canScanQr() {
		return EventScribeApplication.getInstance().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
	}
}
