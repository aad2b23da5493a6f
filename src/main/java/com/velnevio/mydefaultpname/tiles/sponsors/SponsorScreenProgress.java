package com.velnevio.mydefaultpname.tiles.sponsors;

import com.j256.ormlite.field.DatabaseField;

import lombok.Data;

/**
 * The bar that shows how long a sponsor page stays.
 */
@Data
public class SponsorScreenProgress {

	/**
	 * Loaded along with its page, through SponsorScreenWidget's auto-refreshed progress field.
	 */
	@DatabaseField(generatedId = true, columnName = "id") private int id;
	@DatabaseField(columnName = "enabled") private boolean enabled;
	@DatabaseField(columnName = "shortEdgeMargin") private int shortEdgeMargin;
	@DatabaseField(columnName = "barHeight") private float barHeight;
	@DatabaseField(columnName = "fgRGBA") private String fgRGBA;
	@DatabaseField(columnName = "bgRGBA") private String bgRGBA;
}
