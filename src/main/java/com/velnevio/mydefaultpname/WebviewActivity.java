/*
 * Shows one web page in a full-screen WebView, with the address passed in an intent extra.
 * createIntent packs the address and a flag; onCreate reads the address, configures the view and
 * loads the page, and setupActionBar uses the flag and the app's home screen version to pick the
 * action bar.
 */
package com.velnevio.mydefaultpname;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.velnevio.mydefaultpname.actionbar.title.ActionBarFactory;
import com.velnevio.mydefaultpname.actionbar.impl.CompasseWebActionBar;
import com.velnevio.mydefaultpname.actionbar.impl.WebActionBar;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.primraer2016.R;

public class WebviewActivity extends BaseActivity {

	protected String url;
	
	public static Intent createIntent(final Context context, final String location, final boolean hasNav) {
		Intent intent = new Intent(context, WebviewActivity.class);
		intent.putExtra("webviewUrl", location);
		intent.putExtra("compasseOnlyExtra", hasNav);
		return intent;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Read before super.onCreate, so url is set even if the base class sets up the action bar
		// during its own onCreate.
		url = getIntent().getStringExtra("webviewUrl");

		super.onCreate(savedInstanceState);
		setContentView(R.layout.webviewer);

		WebView webview = (WebView) findViewById(R.id.social_webview);
		// Enable javascript
		webview.getSettings().setJavaScriptEnabled(true);
		// Enable zoom controls
		webview.getSettings().setBuiltInZoomControls(true);
		// Allow zooming
		webview.getSettings().setSupportZoom(true);
		// Adjusts web views to screen size
		webview.getSettings().setUseWideViewPort(true);
		// Together with the wide view port and an initial scale of 1, the page starts zoomed out
		// to fit the screen width.
		webview.getSettings().setLoadWithOverviewMode(true);
		webview.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		// Passing true also removes the cached files on disk, so the page is fetched anew.
		webview.clearCache(true);
		webview.setInitialScale(1);
		webview.setBackgroundColor(Color.TRANSPARENT);
		webview.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);

		webview.loadUrl(url);
		webview.setWebViewClient(new WebviewPageClient(this));
	}

	@Override
	protected void setupActionBar() {
		// From home screen version 2 on, the flag, which is true when absent, picks the web action
		// bar bound to the url, and false gives the generic custom bar; older versions always use
		// the plain web action bar.
		if (getAppInfo().getHomeScreenVersion() >= 2) {
			if (getIntent().getBooleanExtra("compasseOnlyExtra", true)) {
				actionBar = new CompasseWebActionBar(getConference(), url);
        	} else {
        		actionBar = ActionBarFactory.create(ActionBar.DISPLAY_SHOW_CUSTOM, getConference());
        	}
		} else {
			actionBar = new WebActionBar(getConference(), url);
		}
	}
}
