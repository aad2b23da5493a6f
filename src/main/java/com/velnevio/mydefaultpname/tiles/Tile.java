package com.velnevio.mydefaultpname.tiles;

import android.content.Context;
import android.view.View;

/** A tile of the wall, which makes its cell. */
public interface Tile {

	/**
	 * TileAdapter calls this on every bind, each time on a newly made tile.
	 */
	View getView(Context context);
}
