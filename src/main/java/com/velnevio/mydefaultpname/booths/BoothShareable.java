package com.velnevio.mydefaultpname.booths;

import com.velnevio.mydefaultpname.bitly.ShareableImpl;

/**
 * A booth as the share popup shares it: the company, its description and the booth's short link.
 */
public class BoothShareable extends ShareableImpl {

	private final BoothData booth;

	public BoothShareable(BoothData booth) {
		this.booth = booth;
	}

	@Override
	public String getDataId() {
		return booth.getBoothID();
	}

	@Override
	public String getDataType() {
		// The type name is a fixed string, so renaming this class leaves the shared data type
		// unchanged.
		return "BoothData";
	}

	@Override
	public String getAppEventId() {
		return booth.getAppEventID();
	}

	@Override
	public String getEmailSubject() {
		return booth.getCompanyName();
	}

	@Override
	public String getEmailBody() {
		// getLink() is called twice, once for the href and once for the visible link text.
		return "<body><p><b><center>" + booth.getCompanyName() + "</center></b></p><p>" + booth.getCompanyDescriptionLong()
				+ "</p><p><a href=\"" + getLink() + "\">" + getLink() + "</a></p></body>";
	}

	@Override
	public String getTweetExtra() {
		return booth.getCompanyName() + " " + getLink();
	}
}
