package com.velnevio.mydefaultpname.activities.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.velnevio.mydefaultpname.base.BaseActivity;

/**
 * Hosts the screens of the login flow; the extra {@link #SCREEN_EXTRA} names the one to show.
 */
public final class LoginActivity extends BaseActivity {

	public static final String SCREEN_EXTRA = "loginScreen";
	public static final int EVENT_CODE = 0;
	public static final int CREATE_ACCOUNT = 1;

	private BaseLoginScreen screen = null;

	public static Intent createIntent(Context context, int screen) {
		return new Intent(context, LoginActivity.class).putExtra(SCREEN_EXTRA, screen);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		screen = new EventCodeScreen(this);
		screen.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		screen.onDestroy();
		super.onDestroy();
	}
}
