package com.velnevio.mydefaultpname.settings;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

import lombok.Data;

/**
 * The choices the user made on this device.
 */
@Data
public class SettingsInfo implements Serializable {

	/**
	 * Generated on insert, so a new SettingsInfo has id 0 until it is stored.
	 */
	@DatabaseField(columnName = "id", generatedId = true) private int id;
	@DatabaseField(columnName = "wifiOnly") private boolean wifiOnly;
	@DatabaseField(columnName = "wifiDownloadSet") private boolean wifiDownloadSet;
	@DatabaseField(columnName = "retinaSlidesWhenAvailable") private boolean retinaSlidesWhenAvailable;
	@DatabaseField(columnName = "retinaSlidesOptionSet") private boolean retinaSlidesOptionSet;
	@DatabaseField(columnName = "autoPlayAudio") private boolean autoPlayAudio;
	// settings: saving favourites to the calendar (0 no, 1 save, 2 save and alert), the container's alternate menu
	@DatabaseField(columnName = "calendarFavsOption") private int calendarFavsOption;
	@DatabaseField(columnName = "calendarOptionSet") private boolean calendarOptionSet;
	@DatabaseField(columnName = "containerJsonTesting") private boolean containerJsonTesting;
}
