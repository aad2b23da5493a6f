package com.velnevio.mydefaultpname.home;

/**
 * A tile's width in the columns of the wall: widths are given for 12 columns.
 */
public final class WidgetMetrics {

	private WidgetMetrics() {
	}

	public static float getWidth(HomeScreenWidget widget, int columns) {
		// For example, width 6 on a 4-column wall spans 2 columns, and width 18 is capped at 4.
		return Math.min(columns, widget.getWidth() * columns / 12f);
	}
}
