package com.velnevio.mydefaultpname.presentations;

import java.io.Serializable;

import lombok.Data;

/**
 * A badge shown on a presentation: an image that links to a page or to another presentation.
 */
@Data
public class PresentationBadge implements Serializable {

	/**
	 * Gson fills these fields from badgeJson keys of the same names.
	 */
	private String presentationId;
	private String imageUrl;
	private String link;
	private String url;
	private String description;
}
