/*
 * WebView client for the generic web page screen. When a page finishes loading, it reveals the
 * WebView and hides the loading view. It intercepts file links and snapchat links.
 */
package com.velnevio.mydefaultpname;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velnevio.mydefaultpname.navigation.NavigationHelper;
import com.velnevio.mydefaultpname.utils.FileUtils;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.primraer2016.R;

final class WebviewPageClient extends WebViewClient {

	final WebviewActivity activity;
	
	WebviewPageClient(WebviewActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onPageFinished(WebView view, String url) {
		view.setVisibility(View.VISIBLE);
		activity.findViewById(R.id.loading).setVisibility(View.GONE);
	}
	
	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		boolean chooseAction = false;
		if(FileUtils.isFileUrl(url)) {
			NavigationHelper.openFileUrl(this.activity, url);
			chooseAction = true;
		}
		else if(StringUtils.isNotEmpty(url) && url.toLowerCase().startsWith("snapchat://")) {
			chooseAction = true;
		}
		return chooseAction;
	}
}
