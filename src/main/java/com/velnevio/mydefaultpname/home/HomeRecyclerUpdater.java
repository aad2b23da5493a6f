package com.velnevio.mydefaultpname.home;

/**
 * Lays out the tile wall again, on the new grid.
 */
final class HomeRecyclerUpdater implements Runnable {

	private final HomeRecyclerActivity activity;

	HomeRecyclerUpdater(HomeRecyclerActivity activity) {
		this.activity = activity;
	}

	/**
	 * Rebuilds the wall through the activity that owns it, so the grid is read again with its
	 * current column count.
	 */
	@Override
	public void run() {
		activity.loadHomeGrid();
	}
}
