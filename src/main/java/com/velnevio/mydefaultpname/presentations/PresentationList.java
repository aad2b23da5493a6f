package com.velnevio.mydefaultpname.presentations;

import java.util.ArrayList;
import java.util.Collection;

/** Presentations that a query found. */
public final class PresentationList extends ArrayList<Presentation> {

	/**
	 * A copy of the given collection; later adds or removals there don't reach this list.
	 */
	public PresentationList(Collection<Presentation> presentations) {
		super(presentations);
	}
}
