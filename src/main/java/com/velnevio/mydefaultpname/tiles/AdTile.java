/*
 * Ad tile that takes its construction from ImageTile, keeps the impression tracker it is given,
 * and registers an AdViewFactory bound to itself as its view source, so getView builds the ad's
 * view through that factory.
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

import java.util.HashMap;
import java.util.Map;

public final class AdTile extends ImageTile {
	ImageLoader imageLoader = ImageLoaderProvider.getImageLoader(0);
	
	DisplayOptions displayOptions = new DisplayOptionsBuilder().imageScaleType(ImageScaleType.EXACTLY).build();
	
	static Map<Integer, Integer> sizeCache = new HashMap<Integer, Integer>();
	final ImpressionTracker tracker;

	private TileViewFactory viewProvider = new AdViewFactory(this);

	public AdTile(HomeScreenGrid grid, HomeScreenWidget widget,
			Conference conference, int columns, TileCallback callback,
			ImpressionTracker tracker) {

		super(grid, widget, conference, columns, callback);

		this.tracker = tracker;

		// Field initializers run after super() returns, so viewProvider already holds the factory
		// here, and it is registered only after tracker is assigned.
		setViewProvider(viewProvider);

	}

}
