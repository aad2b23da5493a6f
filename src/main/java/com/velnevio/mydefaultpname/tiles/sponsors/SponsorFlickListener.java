package com.velnevio.mydefaultpname.tiles.sponsors;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * A flick skips the sponsor page, when the page allows it.
 */
final class SponsorFlickListener extends GestureDetector.SimpleOnGestureListener {

	private final SponsorScreenActivity activity;
	private final boolean flickEnabled;

	SponsorFlickListener(SponsorScreenActivity activity, SponsorScreenImageSet imageSet, boolean flickEnabled) {
		this.activity = activity;
		this.flickEnabled = flickEnabled;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// Returns whether the fling was used. A page that disallows flicks leaves the fling to
		// other handlers.
		if (flickEnabled) {
			SponsorScreenActivity.showNextWidget(activity);
		}
		return flickEnabled;
	}
}
