package com.velnevio.mydefaultpname.posters;

import android.content.Context;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.posters.speakers.PosterSpeakerData;
import com.velnevio.mydefaultpname.xml.handler.BaseXmlHandler;

import org.xml.sax.Attributes;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the posters feed (its poster elements) and the poster speakers feed (its speaker elements): each child
 * element of a row is the field of its name. The rows are the conference's.
 */
final class PosterXmlHandler extends BaseXmlHandler {

	final List<PosterData> posters = new ArrayList<PosterData>();
	final List<PosterSpeakerData> speakers = new ArrayList<PosterSpeakerData>();
	private Object row = null;

	PosterXmlHandler(Context context, Conference conference) {
		super(context, conference);
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		textBuffer.setLength(0);
		if (localName.equals("poster")) {
			PosterData poster = new PosterData();
			// A row is added to its list as soon as it opens, so a row with no children is still
			// kept.
			posters.add(poster);
			row = poster;
		} else if (localName.equals("speaker")) {
			PosterSpeakerData speaker = new PosterSpeakerData();
			speakers.add(speaker);
			row = speaker;
		} else {
			// Any other element leaves the row as it is, so its text goes to the open row when it
			// closes.
			return;
		}
		// The event and client IDs come from the conference, not the feed, so
		// PosterDownloaderService can later delete the rows by appEventID.
		setExtraField(row, "appEventID", conference.getEventId());
		setExtraField(row, "appClientID", conference.getClientId());
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		if (localName.equals("poster") || localName.equals("speaker")) {
			// Closing the row stops later elements from writing into it.
			row = null;
		} else if (row != null) {
			// The element's name must match the field's name exactly, as in posterTitle.
			setExtraField(row, localName, textBuffer.toString());
		}
		textBuffer.setLength(0);
	}
}
