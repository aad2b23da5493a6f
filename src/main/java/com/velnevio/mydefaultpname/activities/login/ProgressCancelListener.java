/*
 * Runs when the user cancels the forgot-password progress dialog: it restores the orientation
 * saved before the request and cancels the running RetrieveAccessKeyTask, so that task's
 * onPostExecute skips its result.
 */
package com.velnevio.mydefaultpname.activities.login;

import android.content.DialogInterface;

final class ProgressCancelListener implements DialogInterface.OnCancelListener{

	final ForgotPasswordScreen fps;
	
	ProgressCancelListener(ForgotPasswordScreen fps){
		this.fps = fps;
	}
	@Override
	public final void onCancel(DialogInterface dialog) {
		fps.activity.setRequestedOrientation(fps.savedOrientation);
		if(fps.retrieveTask != null) {
			fps.retrieveTask.cancel(true);
		}
	}

}
