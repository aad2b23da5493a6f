package com.velnevio.mydefaultpname.presentations;

import android.content.Context;

import com.velnevio.mydefaultpname.bookmark.Bookmarkable;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.database.DatabaseHelper;
import com.velnevio.mydefaultpname.dataset.ScheduleData;
import com.velnevio.mydefaultpname.presenters.PresenterData;
import com.velnevio.mydefaultpname.sessions.Session;
import com.velnevio.mydefaultpname.sponsors.SponsorData;
import com.velnevio.mydefaultpname.xml.handler.BaseXmlHandler;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Parses the presentations feed: presentation, presenter, schedule, session and sponsor records whose elements
 * are named as the fields. At its end the event's rows of those tables are replaced; bookmarks stay.
 */
public final class PresentationXmlHandler extends BaseXmlHandler implements Callable<Void> {

	/**
	 * Element names mapped to row types. The insertion order is also the order the tables are
	 * replaced in.
	 */
	private final Map<String, Class<?>> records = new LinkedHashMap<String, Class<?>>();
	private final Map<Class<?>, List<Object>> rows = new LinkedHashMap<Class<?>, List<Object>>();
	/**
	 * The record being filled. It is null outside a record, so elements outside records are
	 * dropped.
	 */
	private Object row = null;

	public PresentationXmlHandler(Context context, Conference conference) {
		super(context, conference);
		records.put("presentation", Presentation.class);
		records.put("presenter", PresenterData.class);
		records.put("schedule", ScheduleData.class);
		records.put("session", Session.class);
		records.put("sponsor", SponsorData.class);
		for (Class<?> c : records.values()) {
			rows.put(c, new ArrayList<Object>());
		}
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		// Cleared at each start so a field holds only its own text.
		textBuffer.setLength(0);
		Class<?> type = records.get(localName);
		if (type != null) {
			try {
				row = type.newInstance();
			} catch (Exception e) {
				throw new SAXException(e);
			}
			// Every row gets the event and client first; a feed element with the same name
			// overwrites them.
			setExtraField(row, "appEventID", conference.getEventId());
			setExtraField(row, "appClientID", conference.getClientId());
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		String value = textBuffer.toString();
		textBuffer.setLength(0);
		if (records.containsKey(localName)) {
			rows.get(row.getClass()).add(row);
			row = null;
		} else if (row != null) {
			setExtraField(row, localName, value);
		}
	}

	@Override
	public void endDocument() throws SAXException {
		DatabaseHelper helper = DatabaseHelper.getHelper(context);
		try {
			// One transaction: a failure rolls back the deletes, so the stored rows stay.
			TransactionManager.callInTransaction(helper.getConnectionSource(), this);
		} catch (Exception e) {
			throw new SAXException(e);
		} finally {
			helper.close();
		}
	}

	/** Replaces the event's rows with the feed's, keeping the bookmarks. */
	@Override
	@SuppressWarnings("unchecked")
	public Void call() throws Exception {
		// Runs inside endDocument's transaction, with its own helper reference that it closes.
		DatabaseHelper helper = DatabaseHelper.getHelper(context);
		try {
			for (Map.Entry<Class<?>, List<Object>> table : rows.entrySet()) {
				Dao<Object, Object> dao = (Dao<Object, Object>) helper.getDaoFor(table.getKey());
				// IDs of this event's bookmarked rows, read before the delete drops them.
				Set<Object> bookmarked = new HashSet<Object>();
				for (Object old : dao.queryForEq("appEventID", conference.getEventId())) {
					if (old instanceof Bookmarkable && ((Bookmarkable) old).isBookmarked()) {
						bookmarked.add(dao.extractId(old));
					}
				}
				DeleteBuilder<Object, Object> delete = dao.deleteBuilder();
				delete.where().eq("appEventID", conference.getEventId());
				delete.delete();
				for (Object item : table.getValue()) {
					// Toggling marks the row only while the feed's copy is unmarked; for example,
					// bookmarked null becomes "1".
					if (bookmarked.contains(dao.extractId(item))) {
						((Bookmarkable) item).toggleBookmark();
					}
					// createOrUpdate rather than create, so an ID the feed lists twice keeps its
					// later row.
					dao.createOrUpdate(item);
				}
			}
			return null;
		} finally {
			helper.close();
		}
	}
}
