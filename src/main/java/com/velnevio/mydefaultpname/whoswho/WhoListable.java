package com.velnevio.mydefaultpname.whoswho;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.listable.Listable;

/**
 * A who's who entry as the universal search lists it: name and position.
 */
public final class WhoListable implements Listable {

	private final WhoData who;

	public WhoListable(WhoData who, Conference conference, int rowStyle) {
		this.who = who;
	}

	@Override
	public String getTitle() {
		// A null name part shows as "null".
		return who.getFirstName() + " " + who.getLastName();
	}

	@Override
	public String getSubhead() {
		return who.getPosition();
	}
}
