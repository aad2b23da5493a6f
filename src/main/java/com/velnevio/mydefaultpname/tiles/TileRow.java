package com.velnevio.mydefaultpname.tiles;

import com.j256.ormlite.field.DatabaseField;

import lombok.Data;

/** A row of tiles, as stored. */
@Data
public class TileRow {

	/**
	 * A row stores just its id.
	 */
	@DatabaseField(generatedId = true, columnName = "id") private int id;
}
