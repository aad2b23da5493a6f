package com.velnevio.mydefaultpname.tiles;

import android.content.Context;
import android.view.View;

/** Makes the cell of one kind of tile. */
public interface TileViewFactory {

	/**
	 * Must set layout params on the cell; TileAdapter reads their height.
	 */
	View createView(Context context);
}
