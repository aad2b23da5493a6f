package com.velnevio.mydefaultpname.utils.ui;

import android.view.View;
import android.view.ViewGroup;

import com.velnevio.primraer2016.R;

public final class BookmarkIcon {

	/** The bookmark star icons, as image URIs. */
	public static final String BOOKMARKED = "drawable://" + R.drawable.star_filled;
	public static final String NOT_BOOKMARKED = "drawable://" + R.drawable.star_empty;

	private BookmarkIcon() {
	}

	/** Sets the view's height in pixels; 0 hides it. */
	public static void setHeight(View view, int height) {
		// The view must already have layout params. Setting them again requests a new layout.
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
