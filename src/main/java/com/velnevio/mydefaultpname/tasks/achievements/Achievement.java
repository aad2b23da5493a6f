package com.velnevio.mydefaultpname.tasks.achievements;

import com.j256.ormlite.field.DatabaseField;

import lombok.Data;

/** What the user earned by scanning a scavenger hunt task. */
@Data
public class Achievement {

	/**
	 * TaskData rows refer to an achievement by this id alone.
	 */
	@DatabaseField(columnName = "id", generatedId = true) private int id;
}
