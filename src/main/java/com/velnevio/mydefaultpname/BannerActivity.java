package com.velnevio.mydefaultpname;

import com.velnevio.mydefaultpname.banners.BannerFactory;
import com.velnevio.mydefaultpname.base.BaseActivity;

/**
 * A screen whose header banner is refreshed while it is shown: the next of the event's banners every
 * {@link #BANNER_REFRESH} ms, once the event's config is loaded.
 */
public abstract class BannerActivity extends BaseActivity {

	/**
	 * 30 seconds between banners.
	 */
	static final long BANNER_REFRESH = 30000;

	boolean stopped = true;
	final BannerHandler handler = new BannerHandler(this);

	@Override
	protected void onResume() {
		super.onResume();
		stopped = false;
		// Message 0 starts the banner cycle at once.
		handler.sendEmptyMessage(0);
	}

	@Override
	protected void onPause() {
		super.onPause();
		stopped = true;
		// Drops any queued refresh while the screen is away.
		handler.removeMessages(0);
	}

	void loadBanner() {
		setBanner(new BannerFactory(getAppInfo(), getBannerDao(), imageLoader, getImpressionTracker())
				.createBanner("Default"));
		// Each banner schedules the next one, 30 s later, so the cycle runs until onPause.
		handler.sendEmptyMessageDelayed(0, BANNER_REFRESH);
	}
}
