package com.velnevio.mydefaultpname.tasks;

import java.io.Serializable;

import lombok.Data;

/**
 * The "tasks" part of the event's JSON settings: the scavenger hunt's art.
 */
@Data
public class TaskJson implements Serializable {

	/**
	 * The nested classes are Serializable too; otherwise serializing a TaskJson would fail.
	 */
	private Images images;

	@Data
	public static class Images implements Serializable {
		private Image logo;
	}

	@Data
	public static class Image implements Serializable {
		private String imageName;
	}
}
