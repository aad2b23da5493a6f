/*
 * Shows one banner image in an ImageView by picking the landscape or portrait URI from the view's
 * current orientation, then loading it through the image loader with memory and disk caching.
 */
package com.velnevio.mydefaultpname.banners;

import android.content.res.Configuration;
import android.widget.ImageView;

import com.velnevio.mydefaultpname.imageloader.DisplayOptions;
import com.velnevio.mydefaultpname.imageloader.DisplayOptionsBuilder;
import com.velnevio.mydefaultpname.imageloader.ImageLoader;

public final class EventBannerView implements BannerConfig {
	
	public EventBannerView(ImageLoader imageLoader, Banner banner) {
		this.imageLoader = imageLoader;
		this.banner = banner;
	}
		
	private final ImageLoader imageLoader;
	private final Banner banner;	
	
	private DisplayOptions options = new DisplayOptionsBuilder()
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.build();
	
	@Override
	public void bind(ImageView imageView) {
		// Orientation is read from the view's own context each time bind runs. Any value other
		// than landscape, including undefined, takes the portrait URI.
		boolean isLandscape = imageView.getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
		if(isLandscape) {
			imageLoader.displayImage(imageView, banner.getLandscapeBannerUri(), options);
		} else {
			imageLoader.displayImage(imageView, banner.getPortraitBannerUri(), options);
		}
	}
}
