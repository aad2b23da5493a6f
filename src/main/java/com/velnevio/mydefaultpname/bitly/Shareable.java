package com.velnevio.mydefaultpname.bitly;

import java.io.File;
import java.io.Serializable;

/**
 * An item that the share popup (ShareableActivity) shares by e-mail, Twitter or Facebook, with its short link.
 */
public interface Shareable extends Serializable {

	/**
	 * Null when the item has nothing to save, as ShareableImpl gives by default.
	 */
	File getShareFile();

	String getDataType();

	String getDataId();

	String getAppEventId();

	/**
	 * The short link, which ShareableImpl's getLink returns once it is known.
	 */
	void setBitlyData(BitlyData bitlyData);

	String getTweetExtra();

	String getFacebookExtra();

	boolean hasFacebookImage();

	boolean hasPhotoRoll();

	String getEmailBody();

	String getEmailSubject();
}
