/*
 * Shared base for home-screen tiles: it holds the grid, widget, conference, callback and column
 * count, and builds views through whichever TileViewFactory a subclass registers with
 * setViewProvider. Subclasses and their view factories use its helpers to turn widget metrics into
 * pixel heights, widths and text sizes, each adjusted for orientation, the large-screen resource
 * flag and the grid's phone portrait mode. Call setViewProvider before getView, which delegates
 * straight to the registered factory.
 */
package com.velnevio.mydefaultpname.tiles;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.home.HomeScreenGrid;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.velnevio.mydefaultpname.home.WidgetMetrics;
import com.velnevio.mydefaultpname.utils.DeviceUtils;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.primraer2016.R;

public class BaseTile implements Tile {
	protected Conference conference;
	protected TileCallback callback;
	private HomeScreenWidget widget = null;
	private TileViewFactory viewProvider = null;
	private HomeScreenGrid grid = null;
	private int columns;

	public BaseTile(HomeScreenGrid grid, HomeScreenWidget widget,
			Conference conference, int columns, TileCallback callback) {
		this.columns = columns;
		this.widget = widget;
		this.grid = grid;
		this.conference = conference;
		this.callback = callback;
	}

	protected final void setViewProvider(TileViewFactory tileViewProvider) {
		viewProvider = tileViewProvider;
	}

	protected final HomeScreenWidget getWidget() {
		return widget;
	}

	protected final HomeScreenGrid getGrid() {
		return grid;
	}

	@Override
	public final View getView(Context context) {
		return viewProvider.createView(context);
	}

	/**
	 * Height is one column's share of the screen width, taken from a 6-column layout in phone
	 * portrait mode and a 12-column layout otherwise. For example, a 1080 px width with spacing 10
	 * over 6 columns gives (1080 - 7 * 10) / 6 ≈ 168.3 per unit, so a width-3 widget of height 1
	 * in portrait comes out at about 168.3 * 0.85 ≈ 143.1.
	 */
	protected final float calculateHeight(Context context) {
		int columns;
		boolean phonePortrait;

		if (isNotLarge(context) && !isLandscape(context)
				&& grid.isPhonePortModeOn()) {
			columns = 6;
			phonePortrait = true;
		} else {
			columns = 12;
			phonePortrait = false;
		}

		float rowHeight = isLandscape(context) ? DeviceUtils.getLandscapeScreenWidth()
				: DeviceUtils.getPortraitScreenWidth();

		float offset = columns + 1.0F;

		rowHeight = (rowHeight - offset * grid.getCellSpacing())
				* (1.0F / columns);

		float scale = widget.getWidth();
		boolean rescale;

		// The width rescales only when it is above the column count, or is at least 3.96 in phone
		// portrait, and the widget is not one of the excluded types or grab-bag grids and allows
		// phone rescaling; a width of 4 in phone portrait gives a factor of 4/6.
		if (!(scale > columns)
				&& (phonePortrait == false || !(scale >= 3.96D))
				|| "qrView".equals(widget.getType())
				|| "grabBag".equals(widget.getType())
				|| "countDown".equals(widget.getType())
				|| (widget.getHomeScreenGrid() != null && "GrabBag"
						.equals(widget.getHomeScreenGrid().getGridType()))
				|| !widget.isPhoneRescaleAllowed()) {
			rescale = false;
		} else {
			rescale = true;
		}

		if (rescale == false) {
			scale = 1.0F;
		} else {
			scale /= columns;
		}

		rowHeight *= scale;

		rowHeight *= widget.getHeight();

		// A parseable heightScale multiplies the height, except on icon views; a value that fails
		// to parse is ignored and leaves the height unchanged.
		if (StringUtils.isNotEmpty(widget.getHeightScale())
				&& !"iconView".equals(widget.getType())) {
			try {

				scale = Float.valueOf(widget.getHeightScale());
				rowHeight *= scale;
			} catch (NumberFormatException exception) {
			}
		}

		// The final factor is 0.85 in portrait, and in landscape it is 0.8 for countdown widgets
		// on non-large screens and 0.6 for everything else.
		return isLandscape(context) ? rowHeight
				* (float) (isNotLarge(context) && "countDown"
						.equals(widget.getType()) ? 0.8D : 0.6D)
				: (float) (rowHeight * 0.85D);
	}

	public final float getComputedWidth() {
		return WidgetMetrics.getWidth(widget, columns);
	}

	protected final int getWidthPx(Context context) {
		float tableWidth = isLandscape(context) ? DeviceUtils.getLandscapeScreenWidth() : DeviceUtils
				.getPortraitScreenWidth();
		// For example, a 1920 px landscape width with a computed width of 6 over 12 columns gives
		// 960 px; the int cast drops any fraction.
		int widthPx = (int) (tableWidth * (getComputedWidth() / columns));
		return widthPx;
	}

	protected static boolean isLandscape(Context context) {
		return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;

	}

	private static boolean isNotLarge(Context context) {
		return !context.getResources().getBoolean(R.bool.islarge);
	}

	protected final int getColumns() {
		return columns;
	}

	/**
	 * Starts from the normal or large resource dimension in pixels, then on non-large screens
	 * scales it by 1.5 in landscape with phone portrait mode on, or by 0.8 for "big" text with
	 * that mode off.
	 */
	protected final float getTextSize(Context context, String size) {
		float textSize;
		textSize = context.getResources().getDimension(R.dimen.nav_icon_text);
		if ("big".equals(size)) {
			textSize = context.getResources().getDimension(
					R.dimen.nav_icon_text_large);
		}

		// apply additional sizing on non-large screens
		if (isNotLarge(context)) {
			if (grid.isPhonePortModeOn()) {
				if (isLandscape(context)) {
					textSize = (float) (1.5*textSize);	
				}
			} else {
				if ("big".equals(size)) {
					textSize =  (float) (textSize*.8);		
				}
			}
		}
		
		return textSize;
	}	
}
