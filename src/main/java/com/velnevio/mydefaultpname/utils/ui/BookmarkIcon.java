package com.velnevio.mydefaultpname.utils.ui;

import android.view.View;
import android.view.ViewGroup;

public final class BookmarkIcon {

	private BookmarkIcon() {
	}

	/** Sets the view's height in pixels; 0 hides it. */
	public static void apply(View view, int height) {
		ViewGroup.LayoutParams params = view.getLayoutParams();
		params.height = height;
		view.setLayoutParams(params);
	}

	/** Sets the view's width in pixels. */
	public static void setWidth(View view, int width) {
		ViewGroup.LayoutParams params = view.getLayoutParams();
		params.width = width;
		view.setLayoutParams(params);
	}
}
