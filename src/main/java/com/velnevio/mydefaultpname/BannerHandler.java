/*
 * Reacts to each handler message by showing a banner in the owning activity, unless that activity
 * is stopped; when no config is loaded yet it starts a config download instead.
 */
package com.velnevio.mydefaultpname;

import android.os.Handler;
import android.os.Message;

final class BannerHandler extends Handler {
	
	final BannerActivity activity;
	
	BannerHandler(final BannerActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void handleMessage(final Message msg) {
		if (!this.activity.stopped) {

			if (EventScribeApplication.getConfigInfo() != null) {
				this.activity.loadBanner();
				return;
			} else {
				(new ConfigDownloadTask(this.activity)).execute(new Void[0]);
				return;
			}
		}
	}
}
