/*
 * Fills a TableLayout with tiles for the grid's widgets, working as a ContextWrapper so it can
 * read resources directly. populateTable picks 6 or 12 columns, walks the widgets in order, packs
 * them into TableRows whose weight sum equals the column count, and starts a new row when the next
 * widget would overflow. Each widget type maps to one Tile subclass, whose view gets half the cell
 * spacing as margins, and the builder records an impression for each widget with a positive id.
 * paintBackground sets the table background from the grid settings on its own.
 */
package com.velnevio.mydefaultpname.tiles;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.home.HomeScreenGrid;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.velnevio.mydefaultpname.home.WidgetMetrics;
import com.velnevio.mydefaultpname.utils.DeviceUtils;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.ui.BackgroundUtils;
import com.velnevio.mydefaultpname.utils.ui.ColorParser;
import com.velnevio.primraer2016.R;

public final class TileTableBuilder extends ContextWrapper {
	private HomeScreenGrid grid = null;
	private ScrollView scrollView = null;
	private final ImpressionTracker impressionTracker;

	public TileTableBuilder(Context context, HomeScreenGrid grid,
			ScrollView scrollView, ImpressionTracker impressionTracker) {
		super(context);
		this.grid = grid;
		this.scrollView = scrollView;
		this.impressionTracker = impressionTracker;
	}

	/**
	 * Priority order: the canvas drawable, then the grid's RGBA color if it is non-empty, then
	 * plain white.
	 */
	public void paintBackground(View tableLayout) {
		if (grid.hasCanvasBackground()) {
			BackgroundUtils.setBackground(tableLayout, getResources().getDrawable(R.drawable.background_bmp));
		} else if (StringUtils.isNotEmpty(grid.getBgRGBA())) {
			BackgroundUtils.setBackground(tableLayout, new ColorDrawable(ColorParser
					.parse(grid.getBgRGBA())));
		} else {
			BackgroundUtils.setBackground(tableLayout, new ColorDrawable(getResources()
					.getColor(R.color.white)));
		}
	}

	public void populateTable(TableLayout tableLayout, Conference conference,

	TileCallback callback) {

		// Six columns are used only in phone portrait mode, in portrait orientation, on a screen
		// that is not flagged large; every other case uses twelve.
		int columns = 12;

		if (grid.isPhonePortModeOn()
				&& getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT
				&& !getResources().getBoolean(R.bool.islarge)) {
			columns = 6;
		}

		// Half the spacing goes on the table and on every cell, so two neighbouring cells sit a
		// full spacing apart; 10 dp at density 2 is 20 px, which becomes 10 px per side.
		int px = DeviceUtils.dpToPx(grid.getCellSpacing()) / 2;

		// The cast requires the table to sit in a FrameLayout so that its layout params are
		// FrameLayout params.
		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) tableLayout
				.getLayoutParams();

		layoutParams.setMargins(px, px, px, px);

		TableRow currentTableRow = new TableRow(tableLayout.getContext());

		TableLayout.LayoutParams defaultTableRowLayoutParams = new TableLayout.LayoutParams(
				TableLayout.LayoutParams.MATCH_PARENT,
				TableLayout.LayoutParams.WRAP_CONTENT);

		currentTableRow.setLayoutParams(new TableLayout.LayoutParams(
				TableLayout.LayoutParams.MATCH_PARENT,
				TableLayout.LayoutParams.WRAP_CONTENT));

		// A weight sum equal to the column count lets each cell's weight stand for its width in
		// columns.
		currentTableRow.setWeightSum(columns);

		float rowWidth = 0;

		// The widgets list is used when present and the collection otherwise.
		Iterable<HomeScreenWidget> widgets = grid.getWidgets() == null ? grid
				.getWidgetsCollection() : grid.getWidgets();

		for (HomeScreenWidget widget : widgets) {

			boolean isFullScreenHero = "heroImage".equals(widget.getType())
					&& widget.isFullScreen();

			// Each full-screen hero sets a new touch listener on the scroll view, so the last one
			// seen is the one that stays.
			if (isFullScreenHero) {
				scrollView.setOnTouchListener(new FullScreenHeroTouchListener(this));
			}

			float width = WidgetMetrics.getWidth(widget, columns);

			// With 12 columns, widgets of width 8 and then 6 make 14 > 12, so the 6 starts a new
			// row; a row that has reached the column count is also closed.
			if (rowWidth >= columns || rowWidth + width > columns) {
				tableLayout.addView(currentTableRow);
				currentTableRow = new TableRow(tableLayout.getContext());
				currentTableRow.setWeightSum(columns);
				currentTableRow
						.setLayoutParams(defaultTableRowLayoutParams);
				rowWidth = 0;
			}

			Tile tile = null;

			// Unknown types get a DefaultTile; a switch on a null type string throws
			// NullPointerException.
			switch (widget.getType()) {
			case "adView":
				tile = new AdTile(grid, widget, conference, columns, callback,
						impressionTracker);
				break;
			case "iconView":
				tile = new IconTile(grid, widget, conference, columns, callback);
				break;
			case "imageView":
				tile = new ImageTile(grid, widget, conference, columns, callback);
				break;
			case "messageView":
				tile = new MessageTile(grid, widget, conference, columns,
						callback);
				break;
			case "customView":
				tile = new CustomTile(grid, widget, conference, columns,
						callback);
				break;
			case "qrView":
				tile = new QrTile(grid, widget, conference, columns, callback);
				break;
			case "grabBag":
				tile = new GrabBagTile(grid, widget, conference, columns,
						callback);
				break;
			case "heroImage":
				tile = new HeroImageTile(grid, widget, conference, columns,
						callback);
				break;
			case "countDown":
				tile = new CountDownTile(grid, widget, conference, columns,
						callback);
				break;
			default:
				tile = new DefaultTile(grid, widget, conference, columns,
						callback);
			}

			View cellView = tile.getView(tableLayout.getContext());

			// The cast requires each factory to return a view that already carries
			// TableRow.LayoutParams.
			TableRow.LayoutParams trLayoutParams = (TableRow.LayoutParams) cellView
					.getLayoutParams();

			trLayoutParams.setMargins(px, px, px, px);

			// The impression is recorded before the height check, so widgets with zero height are
			// still counted.
			if (widget.getId() > 0 && impressionTracker != null) {
				impressionTracker.trackImpression(widget);
			}

			// Tiles with zero height are built but never added, yet their width still counts
			// toward the row below.
			if (widget.getHeight() > 0) {
				currentTableRow.addView(cellView);
			}

			rowWidth += width;

			// A full-screen widget fills the row, so the next widget always starts a new one.
			if (widget.isFullScreen()) {
				rowWidth = columns;
			}

		}
		// The last row is added after the loop, even if it has no cells.
		tableLayout.addView(currentTableRow);
	}
}
