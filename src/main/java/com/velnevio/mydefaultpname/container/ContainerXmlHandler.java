package com.velnevio.mydefaultpname.container;

import android.content.Context;

import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.database.dao.apps.AppInfoDao;
import com.velnevio.mydefaultpname.xml.handler.BaseXmlHandler;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Handles parsing the container feed: the container and the event apps it lists.
 */
public final class ContainerXmlHandler extends BaseXmlHandler {

	private ContainerInfo container = null;
	private boolean inContainer = false;
	private AppInfo app = null;
	private List<AppInfo> apps = null;

	public ContainerXmlHandler(Context context) {
		super(context, null);
	}

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		// A fresh list for each document, so a second parse does not keep apps from an earlier
		// one.
		apps = new ArrayList<AppInfo>();
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		textBuffer.setLength(0);
		if (localName.equals("container")) {
			container = new ContainerInfo();
			inContainer = true;
		} else if (localName.equals("app")) {
			app = new AppInfo();
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		// The text is read and cleared before any branch runs, so each branch sees only this
		// element's text.
		String value = textBuffer.toString();
		textBuffer.setLength(0);
		// Storing waits for containerInformation to close, after the container and every app have
		// been read.
		if (localName.equals("containerInformation")) {
			store();
		} else if (localName.equals("container")) {
			inContainer = false;
		} else if (localName.equals("app")) {
			apps.add(app);
			app = null;
		} else if (inContainer) {
			// The container is checked first, so an element inside both a container and an app
			// sets the container's field.
			setExtraField(container, localName, value);
		} else if (app != null) {
			setExtraField(app, localName, value);
		}
	}

	private void store() {
		ContainerLoader containerDao = new ContainerLoader(context);
		// The first stored container, if any, gives its id, so saving replaces it rather than
		// adding a row.
		ContainerInfo old = containerDao.findFirst(new QueryParams());
		if (old != null) {
			container.setId(old.getId());
		}
		containerDao.save(container);
		containerDao.close();

		AppInfoDao appDao = new AppInfoDao(context);
		for (AppInfo listed : apps) {
			AppInfo stored = appDao.findFirst(new QueryParams().addEquals("eventID", listed.getEventID()));
			if (stored != null) {
				// Apps are matched by eventID, and the stored app's local data is copied onto the
				// listed one before saving.
				listed.copyLocalData(stored);
			}
			appDao.save(listed);
		}
		appDao.close();
	}
}
