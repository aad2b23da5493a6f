/*
 * Binds a chosen banner to an ImageView. It records an impression for banners with a positive id
 * and loads the image for the current orientation with memory and disk caching. It also sets the
 * accessibility label and, when the banner has a web link, attaches an external or internal click
 * listener that receives this object.
 */
package com.velnevio.mydefaultpname.banners;

import android.widget.ImageView;

import com.velnevio.mydefaultpname.imageloader.DisplayOptions;
import com.velnevio.mydefaultpname.imageloader.DisplayOptionsBuilder;
import com.velnevio.mydefaultpname.imageloader.ImageLoader;
import com.velnevio.mydefaultpname.tiles.ImpressionTracker;
import com.velnevio.mydefaultpname.utils.IntentFactory;
import com.velnevio.mydefaultpname.utils.StringUtils;

public final class NetworkBannerView implements BannerConfig {	
	
	public NetworkBannerView(Banner bannerData, ImageLoader loader, ImpressionTracker tracker) {
		this.banner = bannerData;
		this.imageLoader = loader;
		this.impressionTracker = tracker; 
	}
	
	final Banner banner;
	ImpressionTracker impressionTracker;
	
	private ImageLoader imageLoader = null;
	private DisplayOptions options = new DisplayOptionsBuilder()
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.build();
	
	@Override
	public void bind(ImageView imageView) {
		// Only ids above zero are tracked. A banner with id 0 still loads and links, but records
		// no impression.
		if (banner.getId() > 0) {
			impressionTracker.trackImpression(banner);
		}
		
		if (IntentFactory.isLandscape(imageView.getContext())) {
			loadImage(imageView, banner.getLandscapeBannerUri());
		} else {
			loadImage(imageView, banner.getPortraitBannerUri());
		}
		
		// An empty or missing label leaves the view's current content description as it was.
		if(StringUtils.isNotEmpty(banner.getAccessibilityLabel())) {
			imageView.setContentDescription(banner.getAccessibilityLabel());
		}
		
		// isExternalLink decides which listener is used. With no web link, bind attaches no
		// listener.
		if (StringUtils.isNotEmpty(banner.getWebLink())) {
			if (banner.isExternalLink()) {
				imageView.setOnClickListener(new ExternalLinkClickListener(this));
			} else {
				imageView.setOnClickListener(new InternalLinkClickListener(this));
			}
		}
	}
	
	private void loadImage(ImageView imageView, String url) {
		imageLoader.displayImage(imageView, url, options);
	}
}
