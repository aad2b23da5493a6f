package com.velnevio.mydefaultpname.schedules;

import com.velnevio.mydefaultpname.utils.FileUtils;

/**
 * A speaker's handout: its URL and the name it is saved under in Downloads.
 */
public final class PdfFileName {

	private final String token;
	private final String url;

	public PdfFileName(String token, String url) {
		this.token = token;
		this.url = url;
	}

	public String getFileName() {
		// The token prefix keeps same-named handouts apart: token abc and file name slides.pdf
		// give abc_slides.pdf.
		return token + "_" + FileUtils.getFileName(url);
	}

	public String getUrl() {
		return url;
	}
}
