package com.velnevio.mydefaultpname.posters.speakers;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.listable.Listable;

/**
 * A poster's presenter as the universal search lists it: by name.
 */
public final class PosterSpeakerListable implements Listable {

	private final PosterSpeakerData speaker;

	public PosterSpeakerListable(PosterSpeakerData speaker, Conference conference, int rowStyle) {
		this.speaker = speaker;
	}

	@Override
	public String getTitle() {
		// First name, a space, last name; Java string joining writes a missing part as null.
		return speaker.getFirstName() + " " + speaker.getLastName();
	}
}
