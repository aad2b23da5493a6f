/*
 * WebView client for the social screen. It returns false for every URL, so the WebView itself
 * loads each link.
 */
package com.velnevio.mydefaultpname;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class SocialWebViewClient extends WebViewClient {
	final SocialActivity activity;
	SocialWebViewClient(SocialActivity activity) {
		this.activity = activity;
	}
    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
    	return false;
    }
}
