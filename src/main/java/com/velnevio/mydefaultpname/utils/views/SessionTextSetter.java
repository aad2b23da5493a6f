package com.velnevio.mydefaultpname.utils.views;

import android.view.View;
import android.widget.TextView;

import com.velnevio.mydefaultpname.utils.StringUtils;

public final class SessionTextSetter {

	private SessionTextSetter() {
	}

	/** Shows the text, or when the test string is empty gives the view the visibility (GONE or INVISIBLE). */
	public static void setTextOrHide(TextView view, String test, String text, int visibilityWhenEmpty) {
		// Only test decides the visibility, so text may differ from it, such as a formatted label.
		if (StringUtils.isEmpty(test)) {
			view.setVisibility(visibilityWhenEmpty);
		} else {
			view.setText(text);
			view.setVisibility(View.VISIBLE);
		}
	}
}
