/*
 * Holds two strings, set once in the constructor and only read after that; either may be null.
 */
package com.velnevio.mydefaultpname.account;

public final class StringPair {
	private String first = null;
	private String second = null;
	
	public StringPair(String first, String second) {
		this.first = first;
		this.second = second;
	}
	
	public String getFirst() {
		return first;
	}
	
	public String getSecond() {
		return second;
	}
}
