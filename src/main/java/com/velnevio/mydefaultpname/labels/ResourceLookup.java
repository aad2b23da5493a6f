package com.velnevio.mydefaultpname.labels;

public class ResourceLookup {
	protected String[] fields = null;

	// the source record holds its fields separated by "@@@"
	public ResourceLookup(String source) {
		// String.split drops trailing empty fields, so "a@@@b@@@" yields two fields.
		fields = source.split("@@@");
	}
	
	// returns an empty string when the field is missing
	public final String getLabel(int index) {
		String field = "";
		try {
			field = fields[index].trim();
		} catch (Exception e) { }
		return field;
	}
}
