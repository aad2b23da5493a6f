/*
 * Relays the outcome of the permission request with request code 3 to the container load
 * activity's granted or denied handlers.
 */
package com.velnevio.mydefaultpname;

import com.velnevio.mydefaultpname.permissions.PermissionCallback;

final class ContainerLoadCallback implements PermissionCallback {
	final ContainerLoadActivity activity;
	ContainerLoadCallback(ContainerLoadActivity activity) {
		this.activity = activity;
	}
	@Override
	public int getRequestCode() {
		return 3;
	}
	@Override
	public void onGranted() {
		activity.onPermissionGranted();
	}
	@Override
	public void onDenied() {
		activity.onPermissionDenied();
	}
}
