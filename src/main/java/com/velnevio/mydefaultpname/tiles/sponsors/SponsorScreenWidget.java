package com.velnevio.mydefaultpname.tiles.sponsors;

import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;

import lombok.Data;

/**
 * One page of a sponsor screen: one of its image sets, shown for timeInterval seconds.
 */
@Data
public class SponsorScreenWidget {

	@DatabaseField(generatedId = true, columnName = "id") private int id;
	@DatabaseField(foreign = true, columnName = "screen") private SponsorScreen screen;
	/**
	 * Auto-refreshed, so the bar's settings are filled in whenever the page loads, not just its
	 * id.
	 */
	@DatabaseField(foreign = true, foreignAutoRefresh = true, maxForeignAutoRefreshLevel = 4, columnName = "progress")
	private SponsorScreenProgress progress;
	@DatabaseField(columnName = "bgRGBA") private String bgRGBA;
	@DatabaseField(columnName = "timeInterval") private float timeInterval;
	@DatabaseField(columnName = "flickEnabled") private boolean flickEnabled;
	/**
	 * Loaded with the page and sorted by id, in stored order.
	 */
	@ForeignCollectionField(eager = true, maxEagerLevel = 3, orderColumnName = "id")
	private ForeignCollection<SponsorScreenImageSet> imageSet;
}
