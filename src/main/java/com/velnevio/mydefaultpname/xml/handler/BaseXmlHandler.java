package com.velnevio.mydefaultpname.xml.handler;

import android.content.Context;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.utils.StringUtils;

import java.lang.reflect.Field;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Base of the app's feed parsers: collects each element's text in {@link #textBuffer}.
 */
public abstract class BaseXmlHandler extends DefaultHandler {

	protected final Context context;
	protected final Conference conference;
	protected final StringBuilder textBuffer = new StringBuilder();

	public BaseXmlHandler(Context context, Conference conference) {
		this.context = context;
		this.conference = conference;
	}

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		// Reset for each document, so a handler that is reused starts empty.
		textBuffer.setLength(0);
	}

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		// SAX may split one element's text over several calls, so the pieces are appended.
		textBuffer.append(ch, start, length);
	}

	/**
	 * Sets the field of the target that the element names, when it has one.
	 */
	protected static void setExtraField(Object target, String name, String value) {
		// Walks up the class chain. The first class that declares the name wins.
		for (Class<?> c = target.getClass(); c != Object.class; c = c.getSuperclass()) {
			try {
				Field field = c.getDeclaredField(name);
				field.setAccessible(true);
				String text = value.trim();
				if (field.getType() == boolean.class) {
					field.setBoolean(target, StringUtils.isTrue(text));
				} else if (field.getType() == String.class) {
					field.set(target, text);
				} else if (field.getType() == int.class && text.matches("-?\\d+")) {
					field.setInt(target, Integer.parseInt(text));
				} else if (field.getType() == float.class && text.matches("-?[\\d.]+")) {
					field.setFloat(target, Float.parseFloat(text));
				}
				// Fields of other types are found but left unset.
				return;
			} catch (NoSuchFieldException e) {
				// try the superclass
			} catch (IllegalAccessException e) {
				// An inaccessible field ends the search.
				return;
			}
		}
	}
}
