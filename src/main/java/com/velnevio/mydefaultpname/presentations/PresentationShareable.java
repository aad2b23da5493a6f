package com.velnevio.mydefaultpname.presentations;

import com.velnevio.mydefaultpname.bitly.ShareableImpl;
import com.velnevio.mydefaultpname.presenters.PresenterData;

import java.util.List;

/**
 * A presentation as the share popup shares it: its numbered title, speakers, abstract and short link.
 */
public class PresentationShareable extends ShareableImpl {

	private final Presentation presentation;
	private final List<PresenterData> presenters;
	private final PresentationTitleNumberDisplay titleDisplay;
	private final boolean suppressShareUrl;

	public PresentationShareable(Presentation presentation, List<PresenterData> presenters,
			PresentationTitleNumberDisplay titleDisplay, boolean suppressShareUrl) {
		this.presentation = presentation;
		this.presenters = presenters;
		this.titleDisplay = titleDisplay;
		this.suppressShareUrl = suppressShareUrl;
	}

	@Override
	public String getDataId() {
		return presentation.getId();
	}

	@Override
	public String getDataType() {
		return "PresentationData";
	}

	@Override
	public String getAppEventId() {
		return presentation.getAppEventID();
	}

	@Override
	protected String getLink() {
		// When suppressed the link is empty, so the tweet ends in a space and the email's anchor
		// has no URL.
		return suppressShareUrl ? "" : super.getLink();
	}

	@Override
	public String getEmailSubject() {
		return titleDisplay.getDisplayedTitle(presentation.getNumber(), presentation.getTitle());
	}

	@Override
	public String getEmailBody() {
		// The HTML holds the subject, a paragraph for each presenter, the abstract, then the link.
		// Values are appended as they are, with no escaping.
		StringBuilder body = new StringBuilder("<body><p><b><center>").append(getEmailSubject()).append("</center></b></p>");
		for (PresenterData p : presenters) {
			body.append("<p>").append(p.getFn()).append(' ').append(p.getLn()).append("</p>");
		}
		return body.append("<p>").append(presentation.getAbstract()).append("</p><p><a href=\"").append(getLink()).append("\">")
				.append(getLink()).append("</a></p></body>").toString();
	}

	@Override
	public String getTweetExtra() {
		return getEmailSubject() + " " + getLink();
	}
}
