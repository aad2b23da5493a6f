package com.velnevio.mydefaultpname.home;

/**
 * Scrolls the tile wall back to where it was before the screen was made anew.
 */
final class HomeRecyclerScrollRestorer implements Runnable {

	private final HomeRecyclerActivity activity;
	private final int[] xy;

	HomeRecyclerScrollRestorer(HomeRecyclerActivity activity, int[] xy) {
		this.activity = activity;
		this.xy = xy;
	}

	@Override
	public void run() {
		// xy[0] is the x and xy[1] the y scroll offset.
		activity.scrollView.scrollTo(xy[0], xy[1]);
	}
}
