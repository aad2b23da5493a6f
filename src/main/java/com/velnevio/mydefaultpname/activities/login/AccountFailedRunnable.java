/*
 * Handles a failed account creation on the UI thread. It dismisses the "dialog" progress fragment,
 * shows the error pair as the alert title and message, and reattaches the create-account click
 * listener so the user can submit again.
 */
package com.velnevio.mydefaultpname.activities.login;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;

import com.velnevio.mydefaultpname.account.StringPair;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.utils.DeviceUtils;

final class AccountFailedRunnable implements Runnable{

	private final StringPair error;
	private final CreateAccountScreen cas;
	AccountFailedRunnable(CreateAccountScreen cas, StringPair error)
	{
		this.cas = cas;
		this.error = error;
	}
	 
	@Override
	public final void run() {
		Fragment dialog = ((BaseActivity)cas.activity).getSupportFragmentManager().findFragmentByTag("dialog");
		if (dialog != null) {
			((DialogFragment)dialog).dismiss();
		}
		DeviceUtils.showAlert(cas.activity, error.getFirst(), error.getSecond());
		cas.createAccountButton.setOnClickListener(cas.clickListener);
	}
}
