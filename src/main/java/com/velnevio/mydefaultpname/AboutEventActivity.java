package com.velnevio.mydefaultpname;

import android.os.Bundle;
import android.webkit.WebView;

import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.utils.ui.HtmlTextSetter;
import com.velnevio.primraer2016.R;

/**
 * Shows a page of HTML about the event (extra "about_event_html").
 */
public class AboutEventActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.social);
		// The page reuses the social layout's WebView; a missing extra gives loadHtml a null
		// string.
		HtmlTextSetter.loadHtml((WebView) findViewById(R.id.social_webview), getIntent().getStringExtra("about_event_html"),
				HtmlTextSetter.defaultFontSize());
	}
}
