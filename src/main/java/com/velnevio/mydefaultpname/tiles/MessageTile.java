package com.velnevio.mydefaultpname.tiles;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.home.HomeScreenGrid;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;

/** A tile of text: a heading, the message and a footer, which a tap on opens the tile's action. */
final class MessageTile extends BaseTile {

	MessageTile(HomeScreenGrid grid, HomeScreenWidget widget, Conference conference, int columns, TileCallback callback) {
		super(grid, widget, conference, columns, callback);
		// Uses its own cell factory in place of the image cell.
		setViewProvider(new MessageTileViewFactory(this));
	}
}
