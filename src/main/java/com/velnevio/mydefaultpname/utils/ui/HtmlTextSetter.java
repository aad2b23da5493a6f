package com.velnevio.mydefaultpname.utils.ui;

import android.webkit.WebView;

public final class HtmlTextSetter {

	private HtmlTextSetter() {
	}

	/** The font size, in pixels, of text that sets none. */
	public static int defaultFontSize() {
		return 14;
	}

	public static void loadHtml(WebView view, String html, int fontSize) {
		// The html is placed in the body as it is given. The null base URL gives the page no base
		// for relative links.
		view.loadDataWithBaseURL(null,
				"<html><body style=\"font-size:" + fontSize + "px\">" + html + "</body></html>",
				"text/html", "utf-8", null);
	}
}
