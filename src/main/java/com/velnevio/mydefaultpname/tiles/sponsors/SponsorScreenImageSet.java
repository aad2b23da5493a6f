package com.velnevio.mydefaultpname.tiles.sponsors;

import com.j256.ormlite.field.DatabaseField;

import lombok.Data;

/**
 * A sponsor image for each orientation, picked at random by its chance multiplier.
 */
@Data
public class SponsorScreenImageSet {

	@DatabaseField(generatedId = true, columnName = "id") private int id;
	/**
	 * Points back to the page whose imageSet holds this row.
	 */
	@DatabaseField(foreign = true, columnName = "widget") private SponsorScreenWidget widget;
	@DatabaseField(columnName = "landImage") private String landImage;
	@DatabaseField(columnName = "portImage") private String portImage;
	@DatabaseField(columnName = "accessibilityLabel") private String accessibilityLabel;
	@DatabaseField(columnName = "fitMode") private int fitMode;
	/**
	 * This set's weight in the random pick; a higher value makes it likelier.
	 */
	@DatabaseField(columnName = "chanceMult") private float chanceMult;
}
