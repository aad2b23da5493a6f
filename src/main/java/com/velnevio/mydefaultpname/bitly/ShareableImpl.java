package com.velnevio.mydefaultpname.bitly;

import com.velnevio.mydefaultpname.utils.StringUtils;

import java.io.File;

/**
 * Base of the items that the share screen shares: the short link, no file or photo, the tweet's text on Facebook.
 */
public abstract class ShareableImpl implements Shareable {

	/**
	 * Fixed so a serialized item still reads back after the class changes.
	 */
	private static final long serialVersionUID = 1L;

	private BitlyData bitlyData = null;

	@Override
	public void setBitlyData(BitlyData bitlyData) {
		this.bitlyData = bitlyData;
	}

	protected String getLink() {
		// Empty string, never null, when no short link is known, so texts can append it as is.
		return bitlyData != null && StringUtils.isNotEmpty(bitlyData.getBitlyUrl()) ? bitlyData.getBitlyUrl() : "";
	}

	@Override
	public boolean hasPhotoRoll() {
		return false;
	}

	@Override
	public boolean hasFacebookImage() {
		return false;
	}

	@Override
	public File getShareFile() {
		return null;
	}

	@Override
	public String getFacebookExtra() {
		// Facebook gets the tweet text unless a subclass gives its own.
		return getTweetExtra();
	}
}
