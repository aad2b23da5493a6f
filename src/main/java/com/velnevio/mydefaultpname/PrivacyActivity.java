package com.velnevio.mydefaultpname;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.config.RetrieveConfigInfoData;
import com.velnevio.mydefaultpname.utils.IntentFactory;
import com.velnevio.primraer2016.R;

/**
 * Asks the user to accept the privacy terms; the app goes on once the event's config is loaded.
 */
public class PrivacyActivity extends BaseActivity {

	/**
	 * Static, so it is shared by every instance and reassigned from the application's account on
	 * each create.
	 */
	static AccountDetails account = null;

	ProgressDialog progressDialog = null;
	final Handler handler = new PrivacyConfigHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		account = EventScribeApplication.getAccountDetails();
		setContentView(R.layout.privacy);
		findViewById(R.id.accept_btn).setOnClickListener(new PrivacyAcceptListener(this));
		if (EventScribeApplication.getConfigInfo() == null) {
			// a new user's config: downloaded while the terms are read, tried again when it fails
			startService(new Intent(this, RetrieveConfigInfoData.class).putExtra("eventId", getAppInfo().getEventID()));
		}
	}

	/**
	 * Finishes after starting the next screen, so Back does not return to the terms.
	 */
	void launchNextScreen() {
		startActivity(IntentFactory.createNextIntent(this, account, getSettings()));
		finish();
	}
}
