package com.velnevio.mydefaultpname.attendees;

import android.content.Context;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.xml.handler.BaseXmlHandler;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Reads a people feed: each row element holds one person, whose child elements are the entity's fields.
 */
final class PeopleXmlHandler<T> extends BaseXmlHandler {

	private final String rowElement;
	private final Class<T> type;
	final List<T> rows = new ArrayList<T>();
	private T row = null;

	PeopleXmlHandler(Context context, Conference conference, String rowElement, Class<T> type) {
		super(context, conference);
		this.rowElement = rowElement;
		this.type = type;
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		// Clearing at each start keeps a parent's text out of its children's values.
		textBuffer.setLength(0);
		if (localName.equals(rowElement)) {
			try {
				// The entity type needs a public no-argument constructor; otherwise the parse
				// stops with a SAXException.
				row = type.newInstance();
			} catch (ReflectiveOperationException e) {
				throw new SAXException(e);
			}
			// Each row gets this event's id up front, which the downloader's per-event delete and
			// bookmark restore rely on.
			setExtraField(row, "appEventID", conference.getEventId());
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		if (localName.equals(rowElement)) {
			rows.add(row);
			row = null;
		} else if (row != null) {
			setExtraField(row, localName, textBuffer.toString());
		}
		textBuffer.setLength(0);
	}
}
