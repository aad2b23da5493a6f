/*
 * Starts a new RetrieveAccessKeyTask on each submit click and stores it on the screen, so
 * onDestroy and ProgressCancelListener can cancel it.
 */
package com.velnevio.mydefaultpname.activities.login;

import android.view.View;

final class ForgotPasswordClickListener implements View.OnClickListener{

	final ForgotPasswordScreen fps;
	
	ForgotPasswordClickListener(ForgotPasswordScreen fps)
	{
		this.fps = fps;
	}
	
	@Override
	public final void onClick(View v) {
		fps.retrieveTask = new RetrieveAccessKeyTask(fps);
		fps.retrieveTask.execute();
	}

}
