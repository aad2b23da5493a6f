package com.velnevio.mydefaultpname.tiles;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.home.HomeScreenGrid;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;

/** A tile showing its image, under its title when it has one. */
public class ImageTile extends BaseTile {

	public ImageTile(HomeScreenGrid grid, HomeScreenWidget widget, Conference conference, int columns, TileCallback callback) {
		super(grid, widget, conference, columns, callback);
		// Subclasses get this cell too, unless they set another provider afterwards.
		setViewProvider(new ImageTileViewFactory(this));
	}
}
