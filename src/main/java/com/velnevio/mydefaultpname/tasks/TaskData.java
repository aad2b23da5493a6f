package com.velnevio.mydefaultpname.tasks;

import com.velnevio.mydefaultpname.tasks.achievements.Achievement;
import com.j256.ormlite.field.DatabaseField;

import lombok.Data;

/** A task of the event's scavenger hunt: scanned ("1") or not, with the achievement its scan earned. */
@Data
public class TaskData {

	@DatabaseField(columnName = "id", generatedId = true) private int id;
	@DatabaseField(columnName = "appEventID") private String appEventID;
	@DatabaseField(columnName = "scanned") private String scanned;
	/**
	 * Foreign, so this row stores only the achievement's id, in achievement_id.
	 */
	@DatabaseField(columnName = "achievement_id", foreign = true) private Achievement achievement;
}
