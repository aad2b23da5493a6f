package com.velnevio.mydefaultpname.bitly;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

import lombok.Data;

/**
 * The short URL of a shared item.
 */
@Data
public class BitlyData implements Serializable {

	/**
	 * The database assigns id on create; the other columns match Shareable's getDataId,
	 * getDataType and getAppEventId.
	 */
	@DatabaseField(columnName = "id", generatedId = true) private int id;
	@DatabaseField(columnName = "dataId") private String dataId;
	@DatabaseField(columnName = "dataType") private String dataType;
	@DatabaseField(columnName = "appEventID") private String appEventID;
	@DatabaseField(columnName = "bitlyUrl") private String bitlyUrl;
}
