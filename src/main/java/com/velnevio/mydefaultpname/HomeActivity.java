package com.velnevio.mydefaultpname;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.background.BackgroundServiceManager;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.navigation.NavigationHelper;
import com.velnevio.mydefaultpname.utils.IntentFactory;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.primraer2016.R;

/**
 * The classic home screen (home screen version 1): the event's menu image, its buttons (schedule, people, settings,
 * about, the event's website), the Magnet link and the ad ("link@@@external@@@image or label@@@url").
 */
public class HomeActivity extends BaseActivity {

	/**
	 * Static and reset to the current account in each onCreate.
	 */
	static AccountDetails account = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		account = EventScribeApplication.getAccountDetails();
		setContentView(R.layout.home);
		// Sync for this event starts each time the home screen is created.
		BackgroundServiceManager.startSync(this, getAppInfo().getEventID());
		AppInfo app = getAppInfo();
		// The menu image follows the current orientation.
		imageLoader.displayImage((ImageView) findViewById(R.id.menu_iv), IntentFactory.isLandscape(this) ? app.getLandMenu() : app.getPortMenu());
		findViewById(R.id.schedule_btn).setOnClickListener(new HomeActionClickListener(this));
		findViewById(R.id.people_btn).setOnClickListener(new HomeSecondaryClickListener(this));
		findViewById(R.id.settings_btn).setOnClickListener(new HomeNavigationClickListener(this));
		findViewById(R.id.about_btn).setOnClickListener(new HomeDialogClickListener(this));
		findViewById(R.id.website_btn).setOnClickListener(new HomeWebsiteClickListener(this));
		findViewById(R.id.website_btn).setVisibility(StringUtils.isNotEmpty(app.getEventWebsite()) ? View.VISIBLE : View.GONE);
		if (StringUtils.isNotEmpty(app.getMagnetLink())) {
			// Split on "@@@" into link, external, image or label, and url. The value must have at
			// least three parts, since links[2] is the button's label.
			String[] links = app.getMagnetLink().split("@@@");
			Button magnet = (Button) findViewById(R.id.magnet_btn);
			magnet.setText(links[2]);
			magnet.setVisibility(View.VISIBLE);
			magnet.setOnClickListener(new MagnetLinkClickListener(this, links));
		}
		if (StringUtils.isNotEmpty(app.getHomeAd())) {
			// Same format, with at least three parts; links[2] is the ad's image.
			String[] links = app.getHomeAd().split("@@@");
			ImageView ad = (ImageView) findViewById(R.id.ad_iv);
			imageLoader.displayImage(ad, links[2]);
			ad.setOnClickListener(new HomeLinkClickListener(this, links));
		}
	}

	@Override
	protected void setupActionBar() {
		// The title is the event's name, not a fixed label.
		actionBar.setTitle(getAppInfo().getEventName());
	}

	/** The education menu: what happens now, the presentations and my plan. */
	void openSchedule() {
		NavigationHelper.launchScreen(this, 2, false);
	}

	/** The people menu. */
	void openPeople() {
		NavigationHelper.launchScreen(this, 1, false);
	}
}
