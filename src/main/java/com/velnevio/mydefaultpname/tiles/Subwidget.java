package com.velnevio.mydefaultpname.tiles;

import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.j256.ormlite.field.DatabaseField;

import lombok.Data;

/** An item of a grab bag tile: its title, and its link or action. */
@Data
public class Subwidget {

	@DatabaseField(generatedId = true, columnName = "id") private int id;
	/**
	 * Foreign, so only the id of the owning grab bag widget is stored in this row.
	 */
	@DatabaseField(foreign = true, columnName = "homeScreenWidget") private HomeScreenWidget homeScreenWidget;
	@DatabaseField(columnName = "title") private String title;
	@DatabaseField(columnName = "webLink") private String webLink;
	@DatabaseField(columnName = "action") private int action;
}
