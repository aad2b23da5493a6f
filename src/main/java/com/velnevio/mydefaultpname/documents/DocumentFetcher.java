/*
 * Conference task that downloads the document list for the current event and client and parses it
 * with DocumentXmlHandler, which writes the results to the database. shouldDownload always returns
 * true, so this task never declines to download.
 */
package com.velnevio.mydefaultpname.documents;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.conference.ConferenceTask;

import org.xml.sax.helpers.DefaultHandler;

/**
 * Fetches the document list data from the server.
 */
public final class DocumentFetcher extends ConferenceTask {

    public DocumentFetcher(Conference conference) {
        super(conference);
    }

    @Override
    public boolean shouldDownload() {
        return true;
    }

    @Override
    protected String buildUrl() {
        // The event ID fills the first %s and the client ID the second.
        return String.format("https://www.conference-app.example/app/documents/dockingDocuments2016-01.asp?EventID=%s&ClientID=%s",
                conference.getEventId(), conference.getClientId());
    }

    @Override
    protected DefaultHandler createHandler() {
        return new DocumentXmlHandler(
                EventScribeApplication.getInstance(),
                conference);
    }

}
