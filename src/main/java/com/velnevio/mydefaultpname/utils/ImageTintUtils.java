package com.velnevio.mydefaultpname.utils;

import android.graphics.PorterDuff;
import android.widget.ImageView;

/**
 * Tints icons in a colour.
 */
public final class ImageTintUtils {

	private ImageTintUtils() {
	}

	public static void tint(ImageView view, int color) {
		// SRC_IN keeps the icon's shape from its alpha and paints it wholly in the tint.
		view.setColorFilter(color, PorterDuff.Mode.SRC_IN);
	}
}
