package com.velnevio.mydefaultpname.search;

import lombok.Value;

/**
 * A section of the universal search's results: its type (1 presentations, 2 speakers, 3 posters, 4 poster presenters,
 * 5 exhibitors, 6 app users, 7 attendees, 8 who's who, 9 documents), title, row layout and row style flags.
 */
@Value
public class ResultSection {

	int type;
	String title;
	int rowLayout;
	int rowStyle;
}
