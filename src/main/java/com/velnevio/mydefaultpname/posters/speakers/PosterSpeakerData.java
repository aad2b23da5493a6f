package com.velnevio.mydefaultpname.posters.speakers;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

import lombok.Data;

/**
 * A presenter of one poster, as the poster speakers feed sends it.
 */
@Data
public class PosterSpeakerData implements PosterPresenter, Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The stored row's own key, generated on insert. presenterId is not unique, since one
	 * presenter has a row for each poster.
	 */
	@DatabaseField(generatedId = true) private int id;
	@DatabaseField private String presenterId;
	@DatabaseField private String posterID;
	@DatabaseField private String appEventID;
	@DatabaseField private String appClientID;
	@DatabaseField private String firstName;
	@DatabaseField private String lastName;
}
