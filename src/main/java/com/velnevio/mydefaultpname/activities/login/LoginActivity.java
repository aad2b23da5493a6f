package com.velnevio.mydefaultpname.activities.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.scan.QrScanLauncher;
import com.velnevio.primraer2016.R;

/**
 * Hosts the screens of the login flow; the extra {@link #SCREEN_EXTRA} names the one to show.
 */
public final class LoginActivity extends BaseActivity {

	/**
	 * Holds one of EVENT_CODE, CREATE_ACCOUNT or FORGOT_PASSWORD.
	 */
	public static final String SCREEN_EXTRA = "loginScreen";
	public static final int EVENT_CODE = 0;
	public static final int CREATE_ACCOUNT = 1;
	public static final int FORGOT_PASSWORD = 2;

	private BaseLoginScreen screen = null;

	public static Intent createIntent(Context context, int screen) {
		return new Intent(context, LoginActivity.class).putExtra(SCREEN_EXTRA, screen);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A missing or unknown value shows the event code screen.
		switch (getIntent().getIntExtra(SCREEN_EXTRA, EVENT_CODE)) {
			case CREATE_ACCOUNT:
				screen = new CreateAccountScreen(this);
				break;
			case FORGOT_PASSWORD:
				screen = new ForgotPasswordScreen(this);
				break;
			default:
				screen = new EventCodeScreen(this);
		}
		// Lets the screen register for EventBus events; it must run after the screen is built.
		screen.onCreate(savedInstanceState);
	}

	/** The create account form's link for users who have an account already. */
	public void forgotPassword(View view) {
		// Opens a new LoginActivity on top, so back returns to the form.
		startActivity(createIntent(this, FORGOT_PASSWORD));
	}

	/** The QR scanner's result is the event code: it is entered and submitted. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the scanner's own successful result. A cancelled scan leaves the field alone. The
		// views are those of the event code screen.
		if (requestCode == QrScanLauncher.REQUEST_CODE && resultCode == RESULT_OK) {
			((EditText) findViewById(R.id.eventCodeET)).setText(data.getStringExtra("SCAN_RESULT"));
			findViewById(R.id.submitEventCodeBtn).performClick();
		}
	}

	@Override
	protected void onDestroy() {
		// Lets the screen unregister from EventBus and close its database helper.
		screen.onDestroy();
		super.onDestroy();
	}
}
