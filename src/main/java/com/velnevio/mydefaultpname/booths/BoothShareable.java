package com.velnevio.mydefaultpname.booths;

import com.velnevio.mydefaultpname.bitly.BitlyData;
import com.velnevio.mydefaultpname.bitly.Shareable;
import com.velnevio.mydefaultpname.utils.StringUtils;

import java.io.File;

/**
 * A booth as the share popup shares it: the company, its description and the booth's short link.
 */
public class BoothShareable implements Shareable {

	private final BoothData booth;
	private BitlyData bitlyData = null;

	public BoothShareable(BoothData booth) {
		this.booth = booth;
	}

	@Override
	public String getDataId() {
		return booth.getBoothID();
	}

	@Override
	public String getDataType() {
		return "BoothData";
	}

	@Override
	public String getAppEventId() {
		return booth.getAppEventID();
	}

	@Override
	public void setBitlyData(BitlyData bitlyData) {
		this.bitlyData = bitlyData;
	}

	private String getLink() {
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
	public String getEmailSubject() {
		return booth.getCompanyName();
	}

	@Override
	public String getEmailBody() {
		return "<body><p><b><center>" + booth.getCompanyName() + "</center></b></p><p>" + booth.getCompanyDescriptionLong()
				+ "</p><p><a href=\"" + getLink() + "\">" + getLink() + "</a></p></body>";
	}

	@Override
	public String getTweetExtra() {
		return booth.getCompanyName() + " " + getLink();
	}

	@Override
	public String getFacebookExtra() {
		return getTweetExtra();
	}
}
