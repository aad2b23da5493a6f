package com.velnevio.mydefaultpname.tiles;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.home.HomeScreenGrid;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;

import java.util.ArrayList;
import java.util.List;

/**
 * The tiles of the recycler home screen, one cell a widget, each made by its kind of tile.
 */
public final class TileAdapter extends RecyclerView.Adapter<TileAdapter.TileHolder> {

	private final HomeScreenGrid grid;
	private final List<HomeScreenWidget> widgets;
	private final Conference conference;
	private final int columns;
	private final TileCallback callback;
	private final ImpressionTracker tracker;

	public TileAdapter(HomeScreenGrid grid, Conference conference, int columns, TileCallback callback, ImpressionTracker tracker) {
		this.grid = grid;
		// Copied once, so positions stay fixed even if the grid's collection changes later.
		this.widgets = new ArrayList<HomeScreenWidget>(grid.getWidgetsCollection());
		this.conference = conference;
		this.columns = columns;
		this.callback = callback;
		this.tracker = tracker;
	}

	@Override
	public int getItemCount() {
		return widgets.size();
	}

	@Override
	public TileHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Every holder starts as an empty frame. The cell is built in bind, so one view type
		// serves all tiles.
		return new TileHolder(new FrameLayout(parent.getContext()));
	}

	@Override
	public void onBindViewHolder(TileHolder holder, int position) {
		HomeScreenWidget widget = widgets.get(position);
		View cell = create(widget).getView(holder.itemView.getContext());
		// getView must set layout params on the cell, or this throws. The cell keeps its own
		// height but fills the frame's width, and its TableRow weight is dropped.
		cell.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cell.getLayoutParams().height));
		FrameLayout frame = (FrameLayout) holder.itemView;
		frame.removeAllViews();
		frame.addView(cell);
		// Widgets without a positive id are shown but not counted.
		if (widget.getId() > 0) {
			tracker.trackImpression(widget);
		}
	}

	private Tile create(HomeScreenWidget widget) {
		// Unknown types fall back to the image tile. A null type throws.
		switch (widget.getType()) {
			case "adView":
				return new AdTile(grid, widget, conference, columns, callback, tracker);
			case "messageView":
				return new MessageTile(grid, widget, conference, columns, callback);
			case "qrView":
				return new QrTile(grid, widget, conference, columns, callback);
			case "countDown":
				return new CountDownTile(grid, widget, conference, columns, callback);
			default:
				return new ImageTile(grid, widget, conference, columns, callback);
		}
	}

	static final class TileHolder extends RecyclerView.ViewHolder {

		TileHolder(View view) {
			super(view);
			view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		}
	}
}
