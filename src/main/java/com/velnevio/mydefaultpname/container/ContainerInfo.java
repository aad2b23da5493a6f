package com.velnevio.mydefaultpname.container;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

import lombok.Data;

/**
 * The container app: the events it holds and its own start-up art.
 */
@Data
public class ContainerInfo implements Serializable {

	/**
	 * This is a generated key. The handler reuses the first stored row's id, so the container is
	 * kept as one row.
	 */
	@DatabaseField(columnName = "id", generatedId = true) private int id;
	/** Set when the container lets the user choose among several events. */
	@DatabaseField(columnName = "containers") private String containers;
	@DatabaseField(columnName = "json") private String json;
	@DatabaseField(columnName = "jsonTesting") private String jsonTesting;
	@DatabaseField(columnName = "landBanner") private String landBanner;
	@DatabaseField(columnName = "portBanner") private String portBanner;
}
