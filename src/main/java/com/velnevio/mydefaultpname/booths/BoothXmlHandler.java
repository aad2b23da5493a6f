package com.velnevio.mydefaultpname.booths;

import android.content.Context;

import com.velnevio.mydefaultpname.booths.speakers.BoothSpeakerDao;
import com.velnevio.mydefaultpname.booths.speakers.BoothSpeakerData;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.xml.handler.BaseXmlHandler;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * Handles parsing the booth feed: the event's booths and their speakers. A booth keeps its local bookmark.
 */
final class BoothXmlHandler extends BaseXmlHandler {

	/**
	 * Holds booths and speakers in feed order. Nothing is saved until endDocument, so the whole
	 * feed must end before any of them is stored.
	 */
	private final List<Object> items = new ArrayList<Object>();
	private Object item = null;

	BoothXmlHandler(Context context, Conference conference) {
		super(context, conference);
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		// The text is cleared at every start tag, so a parent's text before a child element does
		// not end up in the child's value.
		textBuffer.setLength(0);
		if (localName.equals("booth")) {
			item = new BoothData();
		} else if (localName.equals("boothSpeaker")) {
			item = new BoothSpeakerData();
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		// Both item kinds end the same way: they get the conference's event id and are queued.
		// Elements outside an item are ignored because item is null there.
		if (localName.equals("booth") || localName.equals("boothSpeaker")) {
			setExtraField(item, "appEventID", conference.getEventId());
			items.add(item);
			item = null;
		} else if (item != null) {
			setExtraField(item, localName, textBuffer.toString());
		}
		textBuffer.setLength(0);
	}

	@Override
	public void endDocument() {
		BoothController booths = new BoothController(context, conference);
		BoothSpeakerDao speakers = new BoothSpeakerDao(context, conference);
		for (Object o : items) {
			if (o instanceof BoothData) {
				BoothData booth = (BoothData) o;
				// The feed does not carry the user's bookmark and visited marks. They are copied
				// from the stored booth with the same boothID before the new data is saved.
				BoothData stored = booths.findFirst(new QueryParams().addEquals("boothID", booth.getBoothID()));
				if (stored != null) {
					booth.setBookmarked(stored.getBookmarked());
					booth.setVisited(stored.getVisited());
				}
				booths.save(booth);
			} else {
				// Anything in the list that is not a booth is a speaker.
				speakers.save((BoothSpeakerData) o);
			}
		}
		speakers.close();
		booths.close();
	}
}
