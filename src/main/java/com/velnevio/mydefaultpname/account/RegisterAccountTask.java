/*
 * Registers the basic profile with the server off the main thread, with a progress dialog shown.
 * onPreExecute opens the dialog. doInBackground builds a GET URL from the static
 * BasicProfileActivity.account, with each value URL-encoded, and returns the request result as a
 * Boolean. onPostExecute closes the dialog, sets the posted flag, saves the details and tells the
 * activity.
 */
package com.velnevio.mydefaultpname.account;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.velnevio.mydefaultpname.navigation.NavigationHelper;
import com.velnevio.mydefaultpname.network.HttpRequester;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

final class RegisterAccountTask extends AsyncTask {
	final BasicProfileActivity activity;

	RegisterAccountTask(BasicProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		// The two branches differ only in the Email parameter, which is left out when the config
		// hides the email requirement.
		return !activity.getConfig().hideUserEmailReq() 
		? Boolean.valueOf(HttpRequester.sendRequest(String.format("https://www.conference-app.example/app/accounts/AccountRegister2013-01.asp?" + "EventID=%s&" + "ClientID=%s&" + "AccountID=%s&" + "LastName=%s&" + "FirstName=%s&" + "Email=%s", new Object[] {
		encode(BasicProfileActivity.account.getAccountEventID()), encode(BasicProfileActivity.account.getAccountClientID()), encode(BasicProfileActivity.account.getAccountID()), encode(BasicProfileActivity.account.getAccountLastName()), encode(BasicProfileActivity.account.getAccountFirstName()), encode(BasicProfileActivity.account.getAccountEmail())}
		), "REQUEST_KEY_PLACEHOLDER"))
		: Boolean.valueOf(HttpRequester.sendRequest(String.format("https://www.conference-app.example/app/accounts/AccountRegister2013-01.asp?" + "EventID=%s&" + "ClientID=%s&" + "AccountID=%s&" + "LastName=%s&" + "FirstName=%s", new Object[] {
		encode(BasicProfileActivity.account.getAccountEventID()), encode(BasicProfileActivity.account.getAccountClientID()), encode(BasicProfileActivity.account.getAccountID()), encode(BasicProfileActivity.account.getAccountLastName()), encode(BasicProfileActivity.account.getAccountFirstName())}
		), "REQUEST_KEY_PLACEHOLDER"));
	}

	private static String encode(Object value) {
		// String.valueOf turns a null field into the text "null", which is then sent as that word,
		// not as an empty value.
		String text = String.valueOf(value);
		try {
			return URLEncoder.encode(text, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// If UTF-8 is reported as unsupported, the raw, unencoded text goes into the URL.
			return text;
		}
	}

	@Override
	protected final void onPostExecute(Object result) {
		Boolean sent = (Boolean) result;
		// progressDialog is set in onPreExecute; this relies on that call order.
		activity.progressDialog.dismiss();
		if (sent.booleanValue()) {
			NavigationHelper.refresh(activity.getConference().getEventId(), 3);
			Toast.makeText(activity, "Information Submitted", Toast.LENGTH_LONG).show();
			BasicProfileActivity.account.setBasicProfilePosted(true);
		} else {
			Toast.makeText(activity, "There was an issue posting your contact information.  It will automatically be tried later.", Toast.LENGTH_LONG).show();
			// the first run goes on; an update from Settings is asked for again at the next start
			BasicProfileActivity.account.setBasicProfilePosted(!activity.getIntent().getBooleanExtra("justFinish", false));
		}
		// Runs on both outcomes, so the posted flag set above is stored either way.
		activity.saveAccountDetails();
		activity.onInfoSent();
	}

	@Override
	protected final void onPreExecute() {
		activity.progressDialog = ProgressDialog.show(activity, "", "Contacting Server...");
	}
}
