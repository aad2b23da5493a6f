package com.velnevio.mydefaultpname.posters;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDao;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.utils.IntentFactory;
import com.velnevio.primraer2016.R;

/**
 * Activity for selecting a poster quality.
 */
public class PosterQualitySelectionActivity extends BaseActivity {

	/**
	 * setShowDividers and setDividerDrawable exist from API 11 on, and the NewApi lint check is
	 * suppressed for them.
	 */
	@Override
	@SuppressLint("NewApi")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.poster_quality_selection);
		
		((LinearLayout) findViewById(R.id.button_holder)).setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
		((LinearLayout) findViewById(R.id.button_holder)).setDividerDrawable(getResources().getDrawable(R.drawable.separator));

	}

	/**
	 * When "Normal Quality" is selected, save that in the account details and 
	 * launch the next screen.
	 */
	public void normalQualityPressed(View v) {
		// Each quality button stores its own fixed code. It must be saved before launchNextScreen
		// so that the next screen sees the choice.
		EventScribeApplication.getAccountDetails().setPosterQuality("0800");
		saveQualitySelection();
		launchNextScreen();
	}

	/**
	 * When "High Quality" is selected, save that in the account details and 
	 * launch the next screen.
	 */
	public void highQualityPressed(View v) {
		EventScribeApplication.getAccountDetails().setPosterQuality("2400");
		saveQualitySelection();
		launchNextScreen();
	}


	/**
	 * Same flow as the other two buttons, storing "3200".
	 */
	public void superHighQualityPressed(View v) {
		EventScribeApplication.getAccountDetails().setPosterQuality("3200");
		saveQualitySelection();
		launchNextScreen();
	}

	/**
	 * Save that the user has set the quality selection.
	 */
	private void saveQualitySelection() {
		AccountDao dao = new AccountDao(this);
		// The flag is set before saving, so the persisted account records that a choice was made.
		EventScribeApplication.getAccountDetails().setPosterQualitySet(true);
		dao.save(EventScribeApplication.getAccountDetails());
		dao.close();		
	}

	/**
	 * Launch the next screen and close this one.
	 */
	private void launchNextScreen() {

		// IntentFactory picks the next screen from the account details. finish() keeps this screen
		// out of the back stack.
		Intent intent = IntentFactory.createNextIntent(this, EventScribeApplication.getAccountDetails(), getAppInfo());
		startActivity(intent);
		finish();
	}

	@Override
    protected final void setupActionBar() {

        actionBar.setTitle(getResources().getString(R.string.poster_quality_title));
	}

}
