package com.velnevio.mydefaultpname;

import android.os.Bundle;
import android.webkit.WebView;

import com.velnevio.primraer2016.R;

/**
 * The event's page on a social network (extra socialUrl), browsed in place under the header banner.
 */
public class SocialActivity extends BannerActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.social);
		WebView webview = (WebView) findViewById(R.id.social_webview);
		// JavaScript is on, and the client is set before the first load so that page goes through
		// it too.
		webview.getSettings().setJavaScriptEnabled(true);
		webview.setWebViewClient(new SocialWebViewClient(this));
		webview.loadUrl(getIntent().getStringExtra("socialUrl"));
	}
}
