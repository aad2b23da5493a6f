package com.velnevio.mydefaultpname.config;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

import lombok.Data;

/**
 * The configuration of one event, as its config feed sends it.
 */
@Data
public class ConfigInfo implements Serializable {

	@DatabaseField(columnName = "id", generatedId = true) private int id;
	@DatabaseField(canBeNull = false, columnName = "appEventID") private String appEventID;
	@DatabaseField(canBeNull = false, columnName = "appClientID") private String appClientID;
}
