package com.velnevio.mydefaultpname.tiles;

import android.view.MotionEvent;
import android.view.View;

/** A full-screen hero image holds the wall still: the wall does not scroll. */
final class FullScreenHeroTouchListener implements View.OnTouchListener {

	FullScreenHeroTouchListener(TileTableBuilder builder) {
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Consumes only moves, so downs and ups still reach the view and taps still work.
		return event.getAction() == MotionEvent.ACTION_MOVE;
	}
}
