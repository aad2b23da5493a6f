package com.velnevio.mydefaultpname.home;

import android.content.Context;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.database.DatabaseHelper;
import com.velnevio.mydefaultpname.tiles.Subwidget;
import com.velnevio.mydefaultpname.tiles.sponsors.SponsorScreen;
import com.velnevio.mydefaultpname.tiles.sponsors.SponsorScreenImageSet;
import com.velnevio.mydefaultpname.tiles.sponsors.SponsorScreenProgress;
import com.velnevio.mydefaultpname.tiles.sponsors.SponsorScreenWidget;
import com.velnevio.mydefaultpname.xml.handler.BaseXmlHandler;
import com.j256.ormlite.dao.Dao;

import java.lang.reflect.Field;
import java.sql.SQLException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Handles parsing the home screen feed: grid elements holding widget elements; a widget may hold a sponsor screen,
 * whose screenWidget elements hold a progress and imageSet elements, and a grab bag subwidget elements. The event's grids replace those stored.
 */
public final class HomeScreenXmlHandler extends BaseXmlHandler {

	/** The kinds of element that are rows, in the order they are stored (each after the rows it names). */
	private static final List<Class<?>> ROWS = Arrays.<Class<?>>asList(HomeScreenGrid.class, SponsorScreen.class,
			SponsorScreenProgress.class, HomeScreenWidget.class, SponsorScreenWidget.class, SponsorScreenImageSet.class, Subwidget.class);
	/**
	 * Index for index with ROWS: the element named at i makes a row of the kind at i. The two
	 * lists must change together.
	 */
	private static final List<String> ELEMENTS = Arrays.asList("grid", "screen", "progress", "widget", "screenWidget", "imageSet",
			"subwidget");

	/**
	 * Every row made, in document order. Nothing is stored until the document ends.
	 */
	private final List<Object> items = new ArrayList<Object>();
	/**
	 * The rows whose elements are still open, innermost on top.
	 */
	private final Deque<Object> open = new ArrayDeque<Object>();

	public HomeScreenXmlHandler(Context context, Conference conference) {
		super(context, conference);
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		// Text is collected from the start of each element, so a field's value never includes text
		// from before it.
		textBuffer.setLength(0);
		int row = ELEMENTS.indexOf(localName);
		if (row >= 0) {
			try {
				// Each row kind needs a public no-argument constructor; a reflection failure ends
				// the parse as a SAXException.
				Object item = ROWS.get(row).newInstance();
				if (!open.isEmpty()) {
					// Linked both ways: the child gets its parent in a field of the parent's exact
					// class, and the parent gets the child when it has a field of the child's
					// class, such as a widget's screen.
					link(item, open.peek());
					link(open.peek(), item);
				}
				// Every row is given the event's id, not only grids.
				setExtraField(item, "appEventID", conference.getEventId());
				open.push(item);
				items.add(item);
			} catch (ReflectiveOperationException e) {
				throw new SAXException(e);
			}
		}
	}

	/** Sets the item's field that holds the other's kind of row, if it has one. */
	private static void link(Object item, Object other) throws IllegalAccessException {
		for (Field field : item.getClass().getDeclaredFields()) {
			// Exact class only: a field typed as a supertype or interface of the other row is
			// never set.
			if (field.getType() == other.getClass()) {
				field.setAccessible(true);
				field.set(item, other);
			}
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		if (ELEMENTS.contains(localName)) {
			// Assumes well-formed XML: each closing row element pops the row its opening pushed.
			open.pop();
		} else if (!open.isEmpty()) {
			// Any other element is a field of the innermost open row, named by the element. Text
			// outside every row is dropped.
			setExtraField(open.peek(), localName, textBuffer.toString());
		}
		textBuffer.setLength(0);
	}

	@Override
	public void endDocument() throws SAXException {
		DatabaseHelper helper = DatabaseHelper.getHelper(context);
		try {
			Dao<HomeScreenGrid, Integer> grids = helper.getDaoFor(HomeScreenGrid.class);
			// Only this event's grids are removed before the new ones go in.
			grids.delete(grids.queryForEq("appEventID", conference.getEventId()));
			// Stored in ROWS order, so a row gets its generated id before any row that points to
			// it is stored.
			for (Class<?> type : ROWS) {
				Dao<Object, ?> dao = helper.getDaoFor((Class<Object>) type);
				// The whole list is scanned once per kind, which keeps document order within each
				// kind.
				for (Object item : items) {
					if (item.getClass() == type) {
						dao.create(item);
					}
				}
			}
		} catch (SQLException e) {
			throw new SAXException(e);
		} finally {
			// The helper is closed on failure too.
			helper.close();
		}
	}
}
