package com.velnevio.mydefaultpname.scan;

import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.utils.ToastUtils;
import com.velnevio.primraer2016.R;

/**
 * Starts the device's QR scanner app; its result comes back to the activity.
 */
public final class QrScanLauncher {

	/**
	 * The activity's onActivityResult must match this code to pick out the scan's result.
	 */
	public static final int REQUEST_CODE = 49374;

	private final BaseActivity activity;

	public QrScanLauncher(BaseActivity activity) {
		this.activity = activity;
	}

	public void start() {
		Intent intent = new Intent("com.google.zxing.client.android.SCAN");
		intent.putExtra("SCAN_MODE", "QR_CODE_MODE");
		try {
			activity.startActivityForResult(intent, REQUEST_CODE);
		} catch (ActivityNotFoundException e) {
			ToastUtils.show(activity, activity.getString(R.string.no_qr_scanner));
		}
	}
}
