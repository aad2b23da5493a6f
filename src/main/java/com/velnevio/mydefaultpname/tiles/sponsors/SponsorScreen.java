package com.velnevio.mydefaultpname.tiles.sponsors;

import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;

import lombok.Data;

/**
 * The sponsor screen a tile shows before its action: its widgets in turn, their images under imageUrl.
 */
@Data
public class SponsorScreen {

	@DatabaseField(generatedId = true, columnName = "id") private int id;
	@DatabaseField(columnName = "imageUrl") private String imageUrl;
	/**
	 * Loaded with the screen and sorted by id, so pages come in the order they were stored.
	 */
	@ForeignCollectionField(eager = true, maxEagerLevel = 3, orderColumnName = "id")
	private ForeignCollection<SponsorScreenWidget> widgetsCollection;
}
