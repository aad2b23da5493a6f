package com.velnevio.mydefaultpname.tiles.stickybanner;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableLayout;

import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.account.AccountUrlBuilder;
import com.velnevio.mydefaultpname.banners.Banner;
import com.velnevio.mydefaultpname.imageloader.ImageLoader;
import com.velnevio.mydefaultpname.navigation.NavigationHelper;
import com.velnevio.mydefaultpname.tiles.ImpressionTracker;
import com.velnevio.mydefaultpname.utils.IntentFactory;
import com.velnevio.mydefaultpname.utils.StringUtils;

/**
 * Shows the first sticky banner below the tile wall, counted; a tap opens its link.
 */
public final class StickyBannerPresenter {

	private final Activity activity;
	private final ImageLoader imageLoader;
	private final String imageBaseUrl;
	private final AccountDetails account;
	private final ImpressionTracker tracker;

	public StickyBannerPresenter(Activity activity, ImageLoader imageLoader, String imageBaseUrl, AccountDetails account,
			ImpressionTracker tracker) {
		this.activity = activity;
		this.imageLoader = imageLoader;
		this.imageBaseUrl = imageBaseUrl;
		this.account = account;
		this.tracker = tracker;
	}

	public void display(ImageView view, StickyBanners banners, TableLayout wall) {
		// A null or empty list leaves the view untouched. Only the first banner is ever shown.
		if (banners.getBanners() == null || banners.getBanners().isEmpty()) {
			return;
		}
		final Banner banner = banners.getBanners().get(0);
		view.setVisibility(View.VISIBLE);
		view.setContentDescription(banner.getAccessibilityLabel());
		// The image is picked by the activity's orientation at display time, under the base URL
		// and a slash.
		imageLoader.displayImage(view, imageBaseUrl + "/"
				+ (IntentFactory.isLandscape(activity) ? banner.getLandscapeBannerUri() : banner.getPortraitBannerUri()));
		// Counted once per display call, whether or not the banner is tapped.
		tracker.trackImpression(banner);
		// Without a link, no listener is set here.
		if (StringUtils.isNotEmpty(banner.getWebLink())) {
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					tracker.trackClick(banner);
					// Built at tap time, so the account's details as they are then go into the
					// URL.
					String url = new AccountUrlBuilder(account, banner.getWebLink()).build();
					if (banner.isExternalLink()) {
						NavigationHelper.openExternalUrl(activity, url);
					} else {
						NavigationHelper.openUrl(activity, url);
					}
				}
			});
		}
	}
}
