package com.velnevio.mydefaultpname.tiles;

import android.view.View;

import com.velnevio.mydefaultpname.home.HomeScreenWidget;

/** Makes what a tap on a tile does. */
public interface TileCallback {

	/**
	 * Called as each cell is made, with that cell's widget.
	 */
	View.OnClickListener createListener(HomeScreenWidget widget);
}
