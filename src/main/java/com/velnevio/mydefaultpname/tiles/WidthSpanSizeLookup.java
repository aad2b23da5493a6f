/*
 * Tells a GridLayoutManager to give each adapter position as many spans as the widget at that
 * position is wide.
 */
package com.velnevio.mydefaultpname.tiles;

import android.support.v7.widget.GridLayoutManager;

import com.velnevio.mydefaultpname.home.HomeScreenWidget;

import java.util.List;

public final class WidthSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
	private List<HomeScreenWidget> widgets;

	public WidthSpanSizeLookup(List<HomeScreenWidget> widgets) {
		this.widgets = widgets;
	}
	
	@Override
	public final int getSpanSize(int position) {
		// The width is truncated, so 3.96 takes 3 spans and a width below 1 becomes 0.
		return (int) widgets.get(position).getWidth();
	}
}
