/*
 * Passes each click on to the activity's sendInfo, along with the clicked view.
 */
package com.velnevio.mydefaultpname.account;

import android.view.View;

final class SendInfoClickListener implements View.OnClickListener {
	final BasicProfileActivity activity;

	SendInfoClickListener(BasicProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.sendInfo(v);
	}
}
