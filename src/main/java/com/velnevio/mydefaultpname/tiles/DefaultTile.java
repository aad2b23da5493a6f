package com.velnevio.mydefaultpname.tiles;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.home.HomeScreenGrid;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;

/** A tile of another type: its image and title. */
final class DefaultTile extends ImageTile {

	/**
	 * Adds nothing of its own: the cell is the plain image tile's.
	 */
	DefaultTile(HomeScreenGrid grid, HomeScreenWidget widget, Conference conference, int columns, TileCallback callback) {
		super(grid, widget, conference, columns, callback);
	}
}
