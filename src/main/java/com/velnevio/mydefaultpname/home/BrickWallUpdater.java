package com.velnevio.mydefaultpname.home;

/**
 * Shows the tile wall again, on the new grid.
 */
final class BrickWallUpdater implements Runnable {

	private final BrickWallActivity activity;

	BrickWallUpdater(BrickWallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// onResume is called directly, outside the lifecycle, to rebuild the wall.
		activity.onResume();
	}
}
