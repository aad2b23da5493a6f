package com.velnevio.mydefaultpname.utils;

import android.content.pm.PackageManager;

import com.velnevio.mydefaultpname.EventScribeApplication;

public final class DeviceUtils2 {

	private DeviceUtils2() {
	}

	public static boolean canScanQr() {
		return EventScribeApplication.getInstance().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
	}
}
