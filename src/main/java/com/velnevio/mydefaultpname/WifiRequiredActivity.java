/*
 * Asks whether downloads should use Wi-Fi only, saves the answer to the quality settings store and
 * moves on to the next screen. Each button sets the choice, marks it as made and persists it
 * before launching the next screen.
 */
package com.velnevio.mydefaultpname;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.labels.LabelProvider;
import com.velnevio.mydefaultpname.settings.QualitySettingsStore;
import com.velnevio.mydefaultpname.utils.DeviceUtils;
import com.velnevio.mydefaultpname.utils.IntentFactory;
import com.velnevio.primraer2016.R;

/**
 * Lets the user choose whether downloads should happen over Wi-Fi only.
 */
public class WifiRequiredActivity extends BaseActivity {
	
	private LabelProvider labels = null;
	
	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		// Labels are built before super.onCreate so they already exist if the base class sets up
		// the action bar during that call.
		labels = new LabelProvider(getConfig().getLabels());
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wifi_required);
		
		((TextView) findViewById(R.id.normal_btn)).setText(labels.getLabel(27));
		((TextView) findViewById(R.id.high_btn)).setText(labels.getLabel(28));
		
		// The divider calls need API 11, hence the version check and the lint suppression.
		if (DeviceUtils.isHoneycombOrLater()) {
			((LinearLayout) findViewById(R.id.button_holder)).setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
			((LinearLayout) findViewById(R.id.button_holder)).setDividerDrawable(getResources().getDrawable(R.drawable.separator));
		}
	}

	/**
	 * Marks the choice as made, then writes the whole settings object and closes the store.
	 */
	private void saveDownloadPreference(boolean wifiOnly) {
		getSettings().setWifiOnly(wifiOnly);
        getSettings().setWifiDownloadSet(true);
        QualitySettingsStore db = new QualitySettingsStore(this);
        db.update(getSettings());
        db.close();
	}
	
	/**
	 * Public with a View parameter, the shape Android needs for a layout onClick handler; passing
	 * false means Wi-Fi is not required.
	 */
	public void normalBtnPressed(View view) {
		saveDownloadPreference(false);
		launchNextScreen();
	}
	
	public void highBtnPressed(View view) {
		saveDownloadPreference(true);
		launchNextScreen();
	}
	
	private void launchNextScreen() {
		// finish removes this screen, so Back does not return to the choice.
		startActivity(IntentFactory.createNextIntent(this, EventScribeApplication.getAccountDetails(), getSettings()));
        finish();
	}

	@Override
	protected final void setupActionBar() {
		actionBar.setTitle(labels.getLabel(25));
	}

}
