package com.velnevio.mydefaultpname.home;

import com.velnevio.mydefaultpname.tiles.stickybanner.StickyBanners;
import com.google.gson.Gson;
import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;

import java.util.List;

import lombok.Data;

/**
 * A tile wall of the event (gridType "Brickwall" for the home screen), as the home screen feed gives it, with its widgets.
 */
@Data
public class HomeScreenGrid {

	@DatabaseField(generatedId = true, columnName = "id") private int id;
	@DatabaseField(columnName = "appEventID") private String appEventID;
	@DatabaseField(columnName = "gridType") private String gridType;
	@DatabaseField(columnName = "imageBaseUrl") private String imageBaseUrl;
	@DatabaseField(columnName = "bgRGBA") private String bgRGBA;
	@DatabaseField(columnName = "canvasBackground") private boolean canvasBackground;
	@DatabaseField(columnName = "hideSecondaryMenu") private boolean hideSecondaryMenu;
	@DatabaseField(columnName = "phonePortModeOn") private boolean phonePortModeOn;
	@DatabaseField(columnName = "cellSpacing") private int cellSpacing;
	/** {"banners": [banner, ...]}, banners.Banner's fields, images under imageBaseUrl. */
	@DatabaseField(columnName = "stickyBanners") private String stickyBanners;
	/**
	 * Widgets load with the grid in internalId order, which is the order the feed listed them, and
	 * follow foreign rows up to three levels deep.
	 */
	@ForeignCollectionField(eager = true, maxEagerLevel = 3, orderColumnName = "internalId")
	private ForeignCollection<HomeScreenWidget> widgetsCollection;
	/** The widgets of a grid not read from the database. */
	private transient List<HomeScreenWidget> widgets;

	/**
	 * Named as callers use it, beside the getter Lombok makes for the boolean field.
	 */
	public boolean hideSecondaryMenu() {
		return hideSecondaryMenu;
	}

	public boolean hasCanvasBackground() {
		return canvasBackground;
	}

	public StickyBanners getStickyBanners() {
		// Parsed again on every call, so a change to the result is not stored. Null when the grid
		// has no banners.
		return stickyBanners == null ? null : new Gson().fromJson(stickyBanners, StickyBanners.class);
	}
}
