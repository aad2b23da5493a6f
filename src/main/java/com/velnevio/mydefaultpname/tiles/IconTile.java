package com.velnevio.mydefaultpname.tiles;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.home.HomeScreenGrid;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;

/** A tile of type iconView: its image and title. */
final class IconTile extends ImageTile {

	IconTile(HomeScreenGrid grid, HomeScreenWidget widget, Conference conference, int columns, TileCallback callback) {
		// Only the type differs; the cell is ImageTile's.
		super(grid, widget, conference, columns, callback);
	}
}
