/*
 * Forwards a click on the attached view to the bucket list activity's settings navigation, passing
 * the clicked view along.
 */
package com.velnevio.mydefaultpname;

import android.view.View;

final class BucketListClickListener implements View.OnClickListener {
	final BucketListActivity activity;
	BucketListClickListener(BucketListActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.gotoSettings(v);
	}
}
