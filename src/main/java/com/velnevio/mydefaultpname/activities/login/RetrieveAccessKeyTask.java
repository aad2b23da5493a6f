package com.velnevio.mydefaultpname.activities.login;

import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.widget.Toast;

import com.velnevio.mydefaultpname.network.HttpRequester;
import com.velnevio.mydefaultpname.utils.DeviceUtils;
import com.velnevio.mydefaultpname.utils.ShareUrlBuilder;
import com.velnevio.primraer2016.R;

import java.net.URLEncoder;

/**
 * Sends the forgot-password request and returns null on success or an error message. A new
 * instance is needed for each attempt.
 */
final class RetrieveAccessKeyTask extends AsyncTask<Object, Object, String> {
	
	final ForgotPasswordScreen forgotPasswordScreen;
	
	RetrieveAccessKeyTask(ForgotPasswordScreen forgotPasswordScreen){
		this.forgotPasswordScreen = forgotPasswordScreen;
	}
	
	/**
	 * Runs on the UI thread before doInBackground(Params...).
	 */
	@Override protected final void onPreExecute() {
		// The current orientation is saved before locking, so onPostExecute or the cancel listener
		// can restore it.
		forgotPasswordScreen.savedOrientation = forgotPasswordScreen.activity.getRequestedOrientation();
		forgotPasswordScreen.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
		
		forgotPasswordScreen.progressDialog = new ProgressDialog(forgotPasswordScreen.activity);
		forgotPasswordScreen.progressDialog.setMessage(forgotPasswordScreen.activity.getString(R.string.connecting_prompt));
		forgotPasswordScreen.progressDialog.setIndeterminate(true);
		// Unlike the create account dialog, this one can be cancelled. Cancelling goes through
		// ProgressCancelListener, which cancels the task.
		forgotPasswordScreen.progressDialog.setCancelable(true);
		forgotPasswordScreen.progressDialog.setOnCancelListener(new ProgressCancelListener(forgotPasswordScreen));
		forgotPasswordScreen.progressDialog.show();
	}

	/**
	 * Runs the request on a background thread.  If the code returns null, it indicates success, otherwise, it passes the error message up the stack.
	 * @return null on success, otherwise the error message
	 */
	@Override protected final String doInBackground(Object... params ) {
		
		// Generic error, formatted with "Access Key". It is returned for any response other than
		// "1".
		String errE = String.format(forgotPasswordScreen.activity.getString(R.string.retrieve_access_key_error), "Access Key");

		//Check the connection
		if (ShareUrlBuilder.isOnline(forgotPasswordScreen.activity) == false) {
			errE =  "Internet Connection is down.  Please check internet and try again later.";
		} else {
			// The email is URL-encoded; the event ID is inserted unencoded.
			String url = String.format("https://www.conference-portal.example/app/accounts/AccountQuery.asp?Email=%s&EventID=%s",
					URLEncoder.encode(forgotPasswordScreen.emailField.getText().toString()),
					forgotPasswordScreen.getAppInfo().getEventID());
			
			// Success only when the response matches "1". Any other response falls through to the
			// generic error.
			if (HttpRequester.responseMatches(url, "1")) {
				return null;
			}
		}
		return errE;
	}
	


	@Override protected final void onPostExecute(String result) {
		 // After a cancel, the listener has already restored orientation, so nothing is done here.
		 if (!this.isCancelled()) {
			// The dialog may already have been dismissed by a cancel or by onDestroy.
			if (forgotPasswordScreen.progressDialog != null && forgotPasswordScreen.progressDialog.isShowing()) {
				forgotPasswordScreen.progressDialog.dismiss();
			} 
			forgotPasswordScreen.activity.setRequestedOrientation(forgotPasswordScreen.savedOrientation);
			
			/* If the result is null, it was a success.  If it does not return null, 
			 * it represents the error.  
			 */
			if (result == null) {
				// Success only confirms the request was accepted; the key itself arrives by email.
				Toast.makeText(forgotPasswordScreen.activity, "Please check your email.", Toast.LENGTH_LONG).show();
			} else {
				DeviceUtils.showAlert(forgotPasswordScreen.activity, null, result);
			}
		 }
	} 
}
