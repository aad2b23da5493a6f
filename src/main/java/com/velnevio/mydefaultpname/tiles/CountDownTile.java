/*
 * Countdown tile that adds nothing to BaseTile beyond registering a CountDownViewFactory bound to
 * itself, so getView builds the countdown view through that factory.
 */
package com.velnevio.mydefaultpname.tiles;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.home.HomeScreenGrid;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.velnevio.mydefaultpname.imageloader.DisplayOptions;
import com.velnevio.mydefaultpname.imageloader.DisplayOptionsBuilder;
import com.velnevio.mydefaultpname.imageloader.ImageLoader;
import com.velnevio.mydefaultpname.imageloader.ImageLoaderProvider;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public final class CountDownTile extends BaseTile {
	ImageLoader imageLoader = ImageLoaderProvider.getImageLoader(0);
	
	DisplayOptions displayOptions = new DisplayOptionsBuilder().imageScaleType(ImageScaleType.EXACTLY).build();
	private TileViewFactory viewProvider;

	public CountDownTile(HomeScreenGrid grid, HomeScreenWidget widget,
			Conference conference, int columns, TileCallback callback) {
		super(grid, widget, conference, columns, callback);
		// This runs after super() has set the grid, widget and conference, so the factory is
		// handed a fully initialized tile before it is registered.
		viewProvider = new CountDownViewFactory(this);
		setViewProvider(viewProvider);
	}

}
