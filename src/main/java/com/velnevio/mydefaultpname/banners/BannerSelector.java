package com.velnevio.mydefaultpname.banners;

import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.utils.StringUtils;

import java.util.List;
import java.util.Random;

/**
 * Class responsible for selecting a Banner.
 *
 */
public final class BannerSelector {
	
	private final AppInfo appInfo;
	private BannerDao bannerDao;
	/**
	 * Both indexes are static, so rotation state is shared by every selector for as long as the
	 * process lives.
	 */
	private static int lastIndex = 0;
	private static int rotationIndex = 0;
	
	/**
	 * BannerSelector constructor.
	 * @param appData The App's Data.
	 * @param bannerDao The DAO for banners.
	 */
	public BannerSelector(AppInfo appData, BannerDao bannerDao) {
		this.appInfo = appData;
		this.bannerDao = bannerDao;
	}
	
	/**
	 * Choose a banner based on the list of banners.
	 * First tries to get a banner from the AppInfo banner list.
	 * If none exists, tries to get a banner from the Banner Database.
	 * If one still doesn't exist, return a banner based on the default
	 * (old) AppInfo properties.
	 * @param bannerType  The type of banner.
	 * @return A generated new banner.
	 */
	public Banner selectBanner(String bannerType) {
		
		Banner banner = null;	
		if(StringUtils.isNotEmpty(appInfo.getBannerJson())) {
			HeaderBannerJson json = HeaderBannerJson.parse(appInfo.getBannerJson());
			
			// Unparseable JSON returns a banner with empty URIs. The database and app-property
			// fallbacks are not tried.
			if (json == null) {
				return new Banner("", "");
			}
					
			HeaderBanners header = json.getHeaderBanners(bannerType);
			if(header != null && header.getBanners() != null && header.getBanners().size() !=0) {
				
				if (header.getBanners().size() == 1) {
					banner = header.getBanners().get(0);	
				
				} else {
					// Weighted pick. For example, multipliers 1 and 3 give a total of 4 and rand
					// in [0, 4). rand < 1 picks index 0, otherwise index 1.
					float totalDiff = 0.0f;
					float rangeDiff = 0.0f;
					float runningTotal = 0.0f;
					for(int i = 0; i < header.getBanners().size(); i++) {
						totalDiff += header.getBanners().get(i).getChanceMultiplier();
					}
					
					Random random = new Random();
					float value = random.nextFloat();
					float rangeMin = 0.0f;	
					float rangeMax = totalDiff;
					rangeDiff = rangeMax - rangeMin;				
					float rand = value*rangeDiff + rangeMin;
					for(int i = 0; i < header.getBanners().size(); i++) {
						runningTotal += header.getBanners().get(i).getChanceMultiplier(); // get the next banner's bucket
						
						if(rand < runningTotal) {
							// If the bucket hit is the one shown last time, the next index is
							// taken instead, because runningTotal only grows. When the last index
							// is hit again, no banner is chosen and index 0 is used below.
							if(lastIndex == i) {
								continue;
							}
							
							banner =  header.getBanners().get(i);				
							lastIndex = i;
							break;
						}
					}

					if (banner == null) {
						banner = header.getBanners().get(0);				
						lastIndex = 0;
					}
				}

				// JSON banner URIs are relative. A base of "B" and a URI of "a.png" give
				// "B/a.png".
				prefixImageUrls(json.getImageBaseUrl(), banner);

			}
	
			if (banner != null) {
				return banner;
			}
		}
		
		QueryParams qp = new QueryParams();
		qp.addEquals("appEventID", this.appInfo.getEventID());
		qp.addEquals("bType", bannerType);	
		
		List<BannerData> bannerData = this.bannerDao.find(qp);
		
		// Database banners rotate in turn. With 3 rows, calls pick indexes 0, 1, 2, 0, and so on.
		if (bannerData.size() > 0) {
			int bannerIndex = this.rotationIndex % bannerData.size();
			this.rotationIndex++;
			banner = new Banner(bannerData.get(bannerIndex).getLandURL(), bannerData.get(bannerIndex).getPortURL());
		}
	
		// Used when neither the JSON nor the database supplied a banner.
		if (banner == null) {
			banner = new Banner(this.appInfo.getLandBanner(), this.appInfo.getPortBanner());
		}
		
		return banner;
	}
	
	private static void prefixImageUrls(String baseUrl, Banner banner) {

		String landUrl = baseUrl + "/" + banner.getLandscapeBannerUri();
		String portUrl = baseUrl + "/" + banner.getPortraitBannerUri();

		
		banner.setLandscapeBannerUri(landUrl);
		banner.setPortraitBannerUri(portUrl);
	}
}
