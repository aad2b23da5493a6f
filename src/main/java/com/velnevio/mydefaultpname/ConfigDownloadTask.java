package com.velnevio.mydefaultpname;

import android.os.AsyncTask;

import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.navigation.NavigationHelper;

/**
 * Has the event's config downloaded (download type 8); the banner screen shows its banner once the
 * config is stored, and until then asks again at each refresh.
 */
final class ConfigDownloadTask extends AsyncTask<Void, Void, ConfigInfo> {

	final BannerActivity activity;

	ConfigDownloadTask(BannerActivity activity) {
		this.activity = activity;
	}

	@Override
	protected ConfigInfo doInBackground(Void... params) {
		// Runs the download for this event off the main thread.
		NavigationHelper.refresh(activity.getAppInfo().getEventID(), 8);
		return EventScribeApplication.getConfigInfo();
	}

	@Override
	protected void onPostExecute(ConfigInfo config) {
		// With a stored config the banner is tried at once; otherwise it is tried again after the
		// refresh interval.
		activity.handler.sendEmptyMessageDelayed(0, config != null ? 0 : BannerActivity.BANNER_REFRESH);
	}
}
