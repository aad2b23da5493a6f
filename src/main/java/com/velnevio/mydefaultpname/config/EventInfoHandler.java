package com.velnevio.mydefaultpname.config;

import android.content.Context;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.dataset.PageData;
import com.velnevio.mydefaultpname.pages.PageDataLoader;
import com.velnevio.mydefaultpname.xml.handler.BaseXmlHandler;

import org.xml.sax.Attributes;

/**
 * Handles parsing the event info feed: stores each of its pages for the More Info list.
 */
public final class EventInfoHandler extends BaseXmlHandler {

	private PageDataLoader pages = null;
	private PageData page = null;

	public EventInfoHandler(Context context, Conference conference) {
		super(context, conference);
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		textBuffer.setLength(0);
		if (localName.equals("page")) {
			page = new PageData();
			// These are set at the start tag, so feed elements with the same field names override
			// them.
			page.setAppEventID(conference.getEventId());
			page.setAppClientID(conference.getClientId());
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		if (localName.equals("page")) {
			// The store opens on the first page only. A feed with no pages opens nothing, and
			// endDocument closes the store only if it was opened.
			if (pages == null) {
				pages = new PageDataLoader(context);
			}
			// Each page is saved as soon as its element ends.
			pages.save(page);
			page = null;
		} else if (page != null) {
			setExtraField(page, localName, textBuffer.toString());
		}
		textBuffer.setLength(0);
	}

	@Override
	public void endDocument() {
		if (pages != null) {
			pages.close();
		}
	}
}
