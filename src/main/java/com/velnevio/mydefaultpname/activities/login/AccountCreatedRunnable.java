/*
 * Finishes a successful account creation on the UI thread. CreateAccountScreen posts it with the
 * AccountHolder that arrived on the event bus. run() dismisses the "dialog"-tagged progress
 * fragment and caches the account details. It then marks the event as logged in, both in
 * preferences and in the AppInfo database row, and finally opens the post-login screen and
 * finishes the activity.
 */
package com.velnevio.mydefaultpname.activities.login;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountHolder;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.utils.PreferenceStore;

import java.sql.SQLException;

final class AccountCreatedRunnable implements Runnable{

	final AccountHolder account;
	final CreateAccountScreen cas;
	AccountCreatedRunnable(CreateAccountScreen cas, AccountHolder account)
	{
		this.cas = cas;
		this.account = account;
	}
	@Override
	public final void run() {
		
		// Looks up the fragment by the same "dialog" tag that showConnectingDialog uses, and the
		// cast assumes that fragment is a DialogFragment.
		Fragment dialog = ((BaseActivity)cas.activity).getSupportFragmentManager().findFragmentByTag("dialog");
		if (dialog != null) {
			((DialogFragment)dialog).dismiss();
		}
		
		//Cache the returned information
		EventScribeApplication.setAccountDetails( account.getAccountDetails() );
		
		//Update the preferences 
		AppInfo currentEvent = cas.getAppInfo();
		currentEvent.setLoggedIn(true);
		
		PreferenceStore.markLoggedIn(
				currentEvent.getEventID(), 
				currentEvent.getClientID());	
		
		// A database failure is reported through onDatabaseError but does not stop navigation, and
		// the preference flag is already set by then.
		try {
			cas.getDatabaseHelper().getDao(AppInfo.class).update(currentEvent);
		} catch (SQLException e) {
			cas.onDatabaseError();
		}

		//Launch the next screen
		Intent launchNewIntent = Navigator.getPostLoginIntent(cas.activity);
		cas.activity.startActivity(launchNewIntent);
		cas.activity.finish();
	}
}
