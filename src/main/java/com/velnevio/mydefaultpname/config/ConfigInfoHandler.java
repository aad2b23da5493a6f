package com.velnevio.mydefaultpname.config;

import android.content.Context;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.xml.handler.BaseXmlHandler;

import org.xml.sax.Attributes;

/**
 * Handles parsing the config feed: its configInfo element, whose elements are named as the fields of
 * ConfigInfo, is stored in place of the event's config, and the conference holds it from then on.
 */
public final class ConfigInfoHandler extends BaseXmlHandler {

	private ConfigInfo config = null;

	public ConfigInfoHandler(Context context, Conference conference) {
		super(context, conference);
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		textBuffer.setLength(0);
		if (localName.equals("configInfo")) {
			config = new ConfigInfo();
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		if (localName.equals("configInfo")) {
			// Both ids come from the conference and replace any values the feed sent.
			config.setAppEventID(conference.getEventId());
			config.setAppClientID(conference.getClientId());
			ConfigInfoDao dao = new ConfigInfoDao(context);
			// Reusing the stored row's id makes the save target the event's config row instead of
			// adding another.
			ConfigInfo old = dao.findFirst(new QueryParams().addEquals("appEventID", conference.getEventId()));
			if (old != null) {
				config.setId(old.getId());
			}
			dao.save(config);
			dao.close();
			// The conference gets the config only after it has been saved.
			conference.setConfig(config);
		} else if (config != null) {
			// Only elements inside configInfo are stored; the rest are ignored.
			setExtraField(config, localName, textBuffer.toString());
		}
		textBuffer.setLength(0);
	}
}
