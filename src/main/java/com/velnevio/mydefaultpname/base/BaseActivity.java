package com.velnevio.mydefaultpname.base;

import android.app.ActionBar;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.imageloader.ImageLoader;
import com.velnevio.mydefaultpname.permissions.PermissionCallback;
import com.velnevio.mydefaultpname.settings.SettingsInfo;

/**
 * Base of the app's screens: the loaded event's data, images and permission requests.
 */
public abstract class BaseActivity extends FragmentActivity {

	protected ImageLoader imageLoader = null;

	// the title bar, which screens title in the setup hooks that onCreate runs
	protected ActionBar actionBar = null;
	protected ActionBar actionBarController = null;

	private PermissionCallback permissionCallback = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		imageLoader = ImageLoader.getInstance(this);
	}

	/** Runs the screen's setup hooks once its content is set. */
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		actionBar = actionBarController = getActionBar();
		configure();
		setupActionBar();
		setupToolbar();
		updateTitle();
	}

	protected void configure() {
	}

	protected void setupActionBar() {
	}

	protected void setupToolbar() {
	}

	protected void updateTitle() {
	}

	public ConfigInfo getConfig() {
		return EventScribeApplication.getConfigInfo();
	}

	public ConfigInfo getConfigInfo() {
		return EventScribeApplication.getConfigInfo();
	}

	public Conference getConference() {
		return Conference.getConference(getAppInfo().getEventID());
	}

	public AppInfo getEventData() {
		return getAppInfo();
	}

	public SettingsInfo getNavigationInfo() {
		return getSettings();
	}

	public AppInfo getAppInfo() {
		return EventScribeApplication.getAppInfo();
	}

	public SettingsInfo getSettings() {
		return EventScribeApplication.getSettingsInfo();
	}

	/** Asks for the permissions the app lacks, then tells the callback. */
	public void requestAppPermissions(String[] permissions, PermissionCallback callback) {
		for (String permission : permissions) {
			if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
				permissionCallback = callback;
				ActivityCompat.requestPermissions(this, permissions, callback.getRequestCode());
				return;
			}
		}
		callback.onGranted();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		PermissionCallback callback = permissionCallback;
		if (callback == null || callback.getRequestCode() != requestCode) {
			return;
		}
		permissionCallback = null;
		boolean granted = grantResults.length > 0;
		for (int result : grantResults) {
			granted &= result == PackageManager.PERMISSION_GRANTED;
		}
		if (granted) {
			callback.onGranted();
		} else {
			callback.onDenied();
		}
	}
}
