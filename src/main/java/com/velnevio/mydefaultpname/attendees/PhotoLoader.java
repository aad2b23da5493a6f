package com.velnevio.mydefaultpname.attendees;

import android.widget.ImageView;

import com.velnevio.mydefaultpname.imageloader.ImageLoader;

/**
 * Shows the attendee profile's photo.
 */
final class PhotoLoader {

	/**
	 * Static helper only; never instantiated.
	 */
	private PhotoLoader() {
	}

	static void display(ImageView view, String uri) {
		// Uses the image loader tied to the view's own context.
		ImageLoader.getInstance(view.getContext()).displayImage(view, uri);
	}
}
