package com.velnevio.mydefaultpname.utils.ui;

import android.graphics.drawable.Drawable;
import android.view.View;

public final class BackgroundUtils {

	private BackgroundUtils() {
	}

	public static void setBackground(View view, Drawable drawable) {
		// View.setBackground exists from Jelly Bean (API 16) on.
		view.setBackground(drawable);
	}
}
