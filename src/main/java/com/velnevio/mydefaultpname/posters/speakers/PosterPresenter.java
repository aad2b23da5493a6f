package com.velnevio.mydefaultpname.posters.speakers;

/**
 * A presenter of a poster, as the search lists it.
 */
public interface PosterPresenter {

	/**
	 * The presenter's ID, which SpeakerQuery uses to list each presenter once.
	 */
	String getPresenterId();
}
