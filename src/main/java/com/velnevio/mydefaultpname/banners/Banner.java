package com.velnevio.mydefaultpname.banners;

import lombok.Data;

/**
 * One header banner: its images for each orientation and where a tap on it goes.
 */
@Data
public class Banner {

	private int id;
	private String landscapeBannerUri;
	private String portraitBannerUri;
	/** The banner's weight when several share a screen. */
	private float chanceMultiplier;
	private String accessibilityLabel;
	private String webLink;
	private boolean externalLink;

	/**
	 * Only the image paths are set; id stays 0, which the click listeners treat as a banner they
	 * don't track.
	 */
	public Banner(String landscapeBannerUri, String portraitBannerUri) {
		this.landscapeBannerUri = landscapeBannerUri;
		this.portraitBannerUri = portraitBannerUri;
	}
}
