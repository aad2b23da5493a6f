/*
 * Shows a screen where the user chooses whether to share their account information. Each button
 * writes "1" (share) or "0" (don't share) into the application-wide account details. When a user
 * record exists for that account ID, the same value goes into that record too. Both handlers then
 * call saveShareChoice, which persists the account details with the option marked as set. They
 * then call openNextScreen, which asks IntentFactory for the next screen based on account details
 * and settings, and closes this one.
 */
package com.velnevio.mydefaultpname;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.velnevio.mydefaultpname.account.AccountDao;
import com.velnevio.mydefaultpname.appusers.AppUser;
import com.velnevio.mydefaultpname.appusers.AppUserDao;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.utils.DeviceUtils;
import com.velnevio.mydefaultpname.utils.IntentFactory;
import com.velnevio.primraer2016.R;

/**
 * The Class ShareInfoActivity displays the information sharing screen.
 */
public class ShareInfoActivity extends BaseActivity {
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share_info);
		
		// The divider calls exist only from Honeycomb on, so this version check keeps older
		// devices from reaching them; the NewApi lint suppression relies on it.
		if (DeviceUtils.isHoneycombOrLater()) {
			((LinearLayout) findViewById(R.id.button_holder)).setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
			((LinearLayout) findViewById(R.id.button_holder)).setDividerDrawable(getResources().getDrawable(R.drawable.separator));
		}
	}

	@Override
	protected final void updateTitle() {
		actionBar.setTitle(getResources().getString(R.string.sharing));
	}

	/**
	 * Share btn pressed.
	 *
	 * @param v the pressed view
	 */
	public void shareBtnPressed(View v) {
			EventScribeApplication.getAccountDetails().setAccountShareFlag("1");
			AppUserDao userDao = new AppUserDao(getApplicationContext(), getConference());
			AppUser user = userDao.findByAccountId(EventScribeApplication.getAccountDetails().getAccountID());
				
			// If there is no user record for the account, only the account flag changes, and
			// saveShareChoice still persists it.
			if(user != null) {
				user.setShareStatus("1");
				userDao.update(user);
				}
		saveShareChoice();
		openNextScreen();
	}

	/**
	 * No share btn pressed.
	 *
	 * @param v the pressed view
	 */
	public void noShareBtnPressed(View v) {
		EventScribeApplication.getAccountDetails().setAccountShareFlag("0");
		AppUserDao userDao = new AppUserDao(getApplicationContext(), getConference());
		AppUser user = userDao.findByAccountId(EventScribeApplication.getAccountDetails().getAccountID());
			
		if(user != null) {
			user.setShareStatus("0");
			userDao.update(user);
			}
		saveShareChoice();
		openNextScreen();
	}
	
	/**
	 * Save share preference using the AccountDao to save Account information.
	 */
	private void saveShareChoice() {
		AccountDao accountDao = new AccountDao(this);
		// The option is marked as set before saving, so the stored account holds both the share
		// flag and the fact that a choice was made.
		EventScribeApplication.getAccountDetails().setAccountShareOptionSet(true);
		accountDao.save(EventScribeApplication.getAccountDetails());
		accountDao.close();
	}
	

	/**
	 * Open the appropriate activity using IntentFactory.
	 */
	private void openNextScreen() {			
		Intent intent = IntentFactory.createNextIntent(this, EventScribeApplication.getAccountDetails(), getSettings());
		startActivity(intent);
		// Finishing removes this screen from the back stack, so pressing back does not return to
		// the choice.
		finish();
	}
}
