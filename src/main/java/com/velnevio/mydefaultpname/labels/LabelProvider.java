/*
 * Names a record whose "@@@"-separated fields are read by index through ResourceLookup.
 */
package com.velnevio.mydefaultpname.labels;

public final class LabelProvider extends ResourceLookup {

	public LabelProvider(String source) {
		super(source);
	}
}
