package com.velnevio.mydefaultpname.banners;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.NavigationHelper;

/** A tap on a banner whose link opens in the app's browser. */
final class InternalLinkClickListener implements View.OnClickListener {

	final NetworkBannerView bannerView;

	InternalLinkClickListener(NetworkBannerView bannerView) {
		this.bannerView = bannerView;
	}

	@Override
	public void onClick(View v) {
		// Only banners with a stored id count the click; the link opens either way.
		if (bannerView.banner.getId() > 0) {
			bannerView.impressionTracker.trackClick(bannerView.banner);
		}
		// Opens inside the app, unlike the external listener.
		NavigationHelper.openUrl(v.getContext(), bannerView.banner.getWebLink());
	}
}
