package com.velnevio.mydefaultpname.listeners;

import android.view.MotionEvent;
import android.view.View;

/**
 * Tells a list whether the touch that ends in a click was a sideways swipe.
 */
public final class SwipeDetector implements View.OnTouchListener {

	/**
	 * In view pixels, with no scaling for screen density.
	 */
	private static final int MIN_DISTANCE = 100;

	private float downX;
	private boolean swiped;

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downX = event.getX();
			swiped = false;
		} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_MOVE) {
			// Once a touch has passed 100 px sideways, it stays a swipe until the next down, even
			// if it moves back.
			swiped |= Math.abs(event.getX() - downX) > MIN_DISTANCE;
		}
		// Returning false leaves the touch to the view, so its click still fires.
		return false;
	}

	public boolean isSwiped() {
		return swiped;
	}
}
