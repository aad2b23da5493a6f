package com.velnevio.mydefaultpname;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.utils.IntentFactory;
import com.velnevio.primraer2016.R;

/**
 * Shows the event's splash art, then goes on to the next screen; a tap goes on at once.
 */
public class SplashActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Volatile so a write from one thread is seen by another. Set before launching, so later taps
	 * do nothing.
	 */
	volatile boolean hasLaunched = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		ImageView splash = (ImageView) findViewById(R.id.splash);
		// The splash follows the orientation at create time.
		boolean landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
		imageLoader.displayImage(splash, landscape ? getAppInfo().getLandSplash() : getAppInfo().getPortSplash());
		splash.setOnClickListener(this);
		new SplashDelayThread(this).start();
	}

	/**
	 * Read when the next screen is launched, not at create, so an account loaded meanwhile is
	 * used.
	 */
	static AccountDetails getAccount() {
		return EventScribeApplication.getAccountDetails();
	}

	@Override
	public void onClick(View v) {
		if (!hasLaunched) {
			hasLaunched = true;
			startActivity(IntentFactory.createIntent(this, getAccount(), getSettings()));
			finish();
		}
	}
}
