package com.velnevio.mydefaultpname.banners;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

import lombok.Data;

/** A stored banner of one event and screen type, shown in turn with the others of its type. */
@Data
public class BannerData implements Serializable {

	/**
	 * The database assigns id on create, so an unsaved banner has 0.
	 */
	@DatabaseField(generatedId = true, columnName = "id") private int id;
	/**
	 * A banner must have its event; a create without one fails.
	 */
	@DatabaseField(canBeNull = false, columnName = "appEventID") private String appEventID;
	@DatabaseField(columnName = "bType") private String bType;
	@DatabaseField(columnName = "landURL") private String landURL;
	@DatabaseField(columnName = "portURL") private String portURL;
}
