package com.velnevio.mydefaultpname.banners;

import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.container.ContainerInfo;
import com.velnevio.mydefaultpname.imageloader.ImageLoader;
import com.velnevio.mydefaultpname.tiles.ImpressionTracker;

/**
 * Factory class for generating the proper BannerConfig.
 */
public final class BannerFactory {
	
	/**
	 * BannerFactory constructor.
	 * @param containerData used to retrieve the event's banners
	 * @param loader used to display the banner
	 */
	public BannerFactory(ContainerInfo containerData, ImageLoader loader) {
		// An instance made here has no app data or DAO, so it should only be asked for "Event" or
		// "None" banners. Other types pass nulls to BannerSelector.
		this.containerInfo = containerData;
		this.imageLoader = loader;		
	}	

	/**
	 * BannerFactory constructor.
	 * @param appData used to retrieve the banner urls
	 * @param dao used to retrieve the banner urls
	 * @param loader used to display the banner
	 * @param tracker used to track banner usage
	 */
	public BannerFactory(AppInfo appData, BannerDao dao, ImageLoader loader, ImpressionTracker tracker) {
		this.appInfo = appData;
		this.bannerDao = dao;
		this.imageLoader = loader;	
		this.impressionTracker = tracker;
	}
	
	/**
	 * BannerFactory constructor of the list screens: the event's banner from the container, the others from the app.
	 */
	public BannerFactory(ContainerInfo containerData, AppInfo appData, BannerDao dao, ImageLoader loader) {
		// Each list-screen factory builds its own ImpressionTracker from the same app data it uses
		// for selection.
		this(appData, dao, loader, new ImpressionTracker(appData));
		this.containerInfo = containerData;
	}

	private AppInfo appInfo;
	private ContainerInfo containerInfo;
	private BannerDao bannerDao;
	private ImageLoader imageLoader;
	private ImpressionTracker impressionTracker;
	
	/**
	 * Create the proper BannerConfig for the given banner type.
	 */
	public BannerConfig createBanner(String tabType) {		
		BannerConfig banner;
		// A switch on a String throws NullPointerException for a null tabType. Matching is exact
		// and case-sensitive.
		switch(tabType) {
			case "Event":
				// An "Event" tab without container data gets an empty banner instead of failing.
				if (containerInfo != null) {
					Banner bannerData = new Banner(this.containerInfo.getLandBanner(), this.containerInfo.getPortBanner());			
					banner = new EventBannerView(imageLoader, bannerData);
				} else {
					banner = new EmptyBannerView();
				}
				break;
	
			case "None":
				banner = new EmptyBannerView();
				break;
	
			default:
				// Any type other than "Event" or "None" is treated as a banner type for selection.
				BannerSelector bannerSelector = new BannerSelector(appInfo, bannerDao);
				Banner bannerData = bannerSelector.selectBanner(tabType);			
				banner = new NetworkBannerView(bannerData, imageLoader, impressionTracker);
				break;
		}
		return banner;
	}		
}
