/*
 * Shows a PDF named by the "pdfName" extra inside a bundled HTML viewer loaded from the app's
 * assets. JavaScript is enabled, and on devices that support it, file URLs get file and universal
 * access. On resume the page is reloaded through JavaScript, and on pause the WebView cache is
 * cleared. The action bar shows the "title" extra with the Default banner.
 */
package com.velnevio.mydefaultpname;

import android.app.ActionBar;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.velnevio.mydefaultpname.actionbar.title.ActionBarFactory;
import com.velnevio.mydefaultpname.banners.BannerFactory;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.utils.DeviceUtils;
import com.velnevio.primraer2016.R;

public class PdfWebviewActivity extends BaseActivity {

	private WebView webView = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pdf_webview);
		
		String pdfName = getIntent().getStringExtra("pdfName");
		// Uri.encode keeps names containing spaces, "&" or "?" inside the single pdf query
		// parameter.
		String url = "file:///android_asset/pdfviewer/index.html?pdf="+ Uri.encode(pdfName);
		
		webView = (WebView)findViewById(R.id.pdf_webview);
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		
		if (DeviceUtils.supportsFileUrlAccess()) {
			webSettings.setAllowFileAccessFromFileURLs(true);
			webSettings.setAllowUniversalAccessFromFileURLs(true);
		}
		webSettings.setBuiltInZoomControls(true);
		webView.setWebChromeClient(new WebChromeClient());
		webView.loadUrl(url);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// Forces the viewer page to reload every time the activity returns to the foreground.
		webView.loadUrl("javascript:window.location.reload( true )");
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		
		webView.clearCache(true);
	}
	
	@Override
	protected final void setupActionBar() {
		actionBar = ActionBarFactory.create(ActionBar.DISPLAY_SHOW_CUSTOM, getConference());
		actionBar.setTitle(getIntent().getStringExtra("title"));
		BannerFactory factory = new BannerFactory(getAppInfo(), getBannerDao(), 
				imageLoader, getImpressionTracker());
		setBanner(factory.createBanner("Default"));
	}
}
