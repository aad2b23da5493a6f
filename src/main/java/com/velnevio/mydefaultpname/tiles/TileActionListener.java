package com.velnevio.mydefaultpname.tiles;

import android.app.Activity;

/** Runs a tile's action code. */
public interface TileActionListener {

	/**
	 * The code comes from the tile; what it means is up to the implementation.
	 */
	void performAction(Activity activity, int actionCode);
}
