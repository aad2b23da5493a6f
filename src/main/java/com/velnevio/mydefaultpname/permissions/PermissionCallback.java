package com.velnevio.mydefaultpname.permissions;

/**
 * Told the answer to a request for permissions made through BaseActivity.requestAppPermissions.
 */
public interface PermissionCallback {

	/**
	 * The code that pairs a permission answer with this callback.
	 */
	int getRequestCode();

	void onGranted();

	void onDenied();
}
