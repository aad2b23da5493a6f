/*
 * Names a record whose "@@@"-separated fields are read by index through ResourceLookup.
 */
package com.velnevio.mydefaultpname.labels;

public final class ScheduleRecord extends ResourceLookup {

	public ScheduleRecord(String source) {
		super(source);
	}

}
