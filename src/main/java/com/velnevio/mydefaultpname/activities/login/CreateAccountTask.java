/*
 * Creates the account through an AsyncTask that calls the account-create URL directly instead of
 * going through CreateAccountService. onPreExecute locks the orientation and shows the connecting
 * dialog. doInBackground runs performCreateAccount, which returns null on success or an error
 * message. onPostExecute dismisses the dialog, restores the orientation, and then either opens the
 * post-login screen or shows the message. The success path repeats the caching and login marking
 * that AccountCreatedRunnable does, and createAccountScreen must be assigned before execute
 * because no constructor sets it.
 */
package com.velnevio.mydefaultpname.activities.login;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.network.FileDownloader;
import com.velnevio.mydefaultpname.parsing.account.AccountCreateHandler;
import com.velnevio.mydefaultpname.utils.DeviceUtils;
import com.velnevio.mydefaultpname.utils.PreferenceStore;
import com.velnevio.mydefaultpname.utils.ShareUrlBuilder;

import java.net.URLEncoder;
import java.sql.SQLException;

final class CreateAccountTask extends AsyncTask<Object, Object, String> 
{
	/**
	 * Every callback dereferences this, so it has to be non-null by the time onPreExecute runs.
	 */
	CreateAccountScreen createAccountScreen;
	/**************************************************************************************************************************************************
	 * 
	 * Create Account Call
	 * 
	 * This method calls the server with the account information.
	 **************************************************************************************************************************************************/
	private String performCreateAccount() {
		
		// Returned if the download throws; the offline branch replaces it with its own message and
		// falls through to the final return.
		String errorMessage = "Error logging in.  Please make sure you have an internet connection by opening your browser and then try again.";
		//Check the connection
		
		if (ShareUrlBuilder.isOnline(createAccountScreen.activity) == false) {
			errorMessage =  "Internet Connection is down.  Please check internet and try again later.";
		} else {
			// Names and email pass through the single-argument URLEncoder.encode, which uses the
			// platform default charset, while client and event IDs are inserted as they are.
			String url = String.format("https://www.conference-portal.example/app/accounts/AccountCreate2015-02.asp?FirstName=%s&LastName=%s&Email=%s&ClientID=%s&EventID=%s",
						URLEncoder.encode(this.createAccountScreen.firstNameField.getText().toString()),
						URLEncoder.encode(this.createAccountScreen.lastNameField.getText().toString()),
						URLEncoder.encode(this.createAccountScreen.emailField.getText().toString()),
						this.createAccountScreen.getAppInfo().getClientID(), 
						this.createAccountScreen.getAppInfo().getEventID());
						   	
			// FileDownloader.download fills the handler, which is read afterwards for the account
			// details and any error.
			AccountCreateHandler handler = new AccountCreateHandler(createAccountScreen.activity, createAccountScreen.getSettings());
			try { 
				FileDownloader.download(url, handler);
			} catch (Exception e) { return errorMessage; }
			AccountDetails returnedDetails = handler.getAccountDetails();
			
			/******
			 * A null error means the account was created; otherwise the handler's error is returned.
			 */
			if (handler.getError() == null) {
				//Cache the returned information
				EventScribeApplication.setAccountDetails( returnedDetails );
				
				//Update the preferences 
				AppInfo currentEvent = this.createAccountScreen.getAppInfo();
				currentEvent.setLoggedIn(true);
				
				PreferenceStore.markLoggedIn(
						currentEvent.getEventID(), 
						currentEvent.getClientID());	
				
				// A database error is reported through onDatabaseError from this background
				// thread, and the method still returns null, so the UI treats the result as
				// success.
				try {
					this.createAccountScreen.getDatabaseHelper().getDao(AppInfo.class).update(currentEvent);
				} catch (SQLException e) {
					this.createAccountScreen.onDatabaseError();
				}
			
				return null;
			}else{
				return handler.getError();
			}
		}
		return errorMessage;
	}
	
	/**************************************************************************************************************************************************
	 * 
	 * Async Task Boilerplate
	 * 
	 **************************************************************************************************************************************************/	
	/**
	 * Runs on the UI thread before doInBackground(Params...).
	 */
	@Override protected final void onPreExecute() {
		// Saves the requested orientation for onPostExecute to restore, and locking it keeps a
		// rotation from recreating the activity mid-request.
		createAccountScreen.savedOrientation = createAccountScreen.activity.getRequestedOrientation();
		createAccountScreen.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
		createAccountScreen.showConnectingDialog();
	}

	/**
	 * Override this method to perform a computation on a background thread. 
	 */
	@Override protected final String doInBackground(Object... args ) {
		return performCreateAccount();
	}

	/**
	 * Runs on the UI thread after doInBackground(Params...). 
	 */
	@Override protected final void onPostExecute(String result) {
		// Skipped when the task was cancelled, as happens when CreateAccountScreen.onDestroy
		// cancels it.
		if (!this.isCancelled()) {
			Fragment dialog = ((BaseActivity)createAccountScreen.activity).getSupportFragmentManager().findFragmentByTag("dialog");
			if (dialog != null) {
				((DialogFragment)dialog).dismiss();
			}
			
			createAccountScreen.activity.setRequestedOrientation(createAccountScreen.savedOrientation);
			
			/* If the result is null, it was a success and the next screen is launched.  If it does not return null, 
			 * it represents the error.  
			 */
			if (result == null) {
				//Launch the next screen
				Intent activityJump = Navigator.getPostLoginIntent(this.createAccountScreen.activity);
				createAccountScreen.activity.startActivity(activityJump);
				createAccountScreen.activity.finish();
			} else {
				// The alert has no title, and the returned error string is the message.
				DeviceUtils.showAlert(createAccountScreen.activity, null, result);		
			}
		}
	} 
}
