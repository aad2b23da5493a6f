/*
 * Downloads an event's info for a conference and parses it with EventInfoHandler, and
 * shouldDownload always returns true. After a successful load the conference field is rebuilt from
 * storage, so the task then holds the rows as they are after parsing.
 */
package com.velnevio.mydefaultpname.config;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.conference.ConferenceTask;

import org.xml.sax.helpers.DefaultHandler;

public final class EventInfoTask extends ConferenceTask {

    private String eventInfoUrlFormat = "http://www.conference-host.example/app/events/EventInfo2016-03.asp?EventID=%s&ClientID=%s&AccountID=%s&aal=%s";

    public EventInfoTask(final Conference conference) {
        super(conference);
    }

    @Override
    public final boolean shouldDownload() {
        return true;
    }

    @Override
    protected final String buildUrl() {
        // Fills in event id, client id, account id and access level in that order, without
        // urlEncode. Needs a stored account and app row, or a NullPointerException is thrown.
        return String.format(eventInfoUrlFormat, conference.getEventId(), conference.getClientId(), conference.getAccount().getAccountID(), conference.getAccount().getAccountAccessLevel());
    }

    @Override
    protected final DefaultHandler createHandler() {
        return new EventInfoHandler(EventScribeApplication.getInstance(), conference);
    }

    @Override
    protected final void onDownloaded() {
        conference = Conference.getConference(conference.getEventId());
    }

}
