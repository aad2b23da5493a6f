package com.velnevio.mydefaultpname.sync;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

import lombok.Data;

/**
 * An item waiting to be sent to the event's server: its type names the SyncHandler that sends its post data.
 */
@Data
public class SyncData implements Serializable {

	@DatabaseField(columnName = "id", generatedId = true) private int id;
	@DatabaseField(columnName = "appEventID") private String appEventID;
	@DatabaseField(columnName = "appClientID") private String appClientID;
	@DatabaseField(columnName = "dataId") private String dataId;
	/**
	 * Must be a type that SyncManager.getHandler knows. A row of any other type is never sent, so
	 * it stays queued through every sync.
	 */
	@DatabaseField(columnName = "dataType") private String dataType;
	@DatabaseField(columnName = "postData") private String postData;
}
