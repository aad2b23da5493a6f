package com.velnevio.mydefaultpname.banners;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.util.List;
import java.util.Map;

/**
 * The event's banner JSON (AppInfo's bannerJson): the banners of each screen type, their image paths
 * relative to imageBaseUrl, e.g. {"imageBaseUrl":"https://host/upload/app","headerBanners":{"Default":{"banners":[...]}}}.
 */
public final class HeaderBannerJson {

	private String imageBaseUrl;
	private Map<String, HeaderBanners> headerBanners;

	/** The parsed JSON, or null when it can't be read. */
	public static HeaderBannerJson parse(String json) {
		try {
			// Gson fills the private fields by their names; a null json gives null too.
			return new Gson().fromJson(json, HeaderBannerJson.class);
		} catch (JsonParseException e) {
			return null;
		}
	}

	public String getImageBaseUrl() {
		return imageBaseUrl;
	}

	public HeaderBanners getHeaderBanners(String type) {
		// Null when the JSON had no headerBanners or no entry for this type.
		return headerBanners == null ? null : headerBanners.get(type);
	}

	/** Adds the full address of every banner image. */
	public void addImageUrls(List<String> urls) {
		if (headerBanners != null) {
			for (HeaderBanners header : headerBanners.values()) {
				for (Banner banner : header.getBanners()) {
					urls.add(imageBaseUrl + "/" + banner.getLandscapeBannerUri());
					urls.add(imageBaseUrl + "/" + banner.getPortraitBannerUri());
				}
			}
		}
	}
}
