/*
 * Base class for downloads tied to one conference. download builds the subclass's URL, passes it
 * with the subclass's SAX handler to the network loader, and on success runs the onDownloaded
 * hook.
 */
package com.velnevio.mydefaultpname.conference;

import com.velnevio.mydefaultpname.network.DownloadTask;
import com.velnevio.mydefaultpname.remote.http.NetworkClient;
import com.velnevio.mydefaultpname.utils.StringUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.xml.sax.helpers.DefaultHandler;

abstract public class ConferenceTask implements DownloadTask {

    protected Conference conference = null;

    public ConferenceTask(final Conference conference) {
        this.conference = conference;
    }

    protected final String getAccountEventId() {
        return conference.getAccount().getAccountEventID();
    }

    protected final String getAccountClientId() {
        return conference.getAccount().getAccountClientID();
    }

    @Override
    public final boolean download() {
        String url = buildUrl();
        // The loader is chosen by the URL, and each call parses the response with a new handler
        // from createHandler.
        boolean successful = NetworkClient.getInstance().getLoader(url).load(url, createHandler());
        if (successful) {
            onDownloaded();
        }
        return successful;
    }

    protected abstract String buildUrl();
    protected abstract DefaultHandler createHandler();

    /**
     * Runs only after a successful load; the default does nothing.
     */
    protected void onDownloaded() {}

    /**
     * Null or empty values come back unchanged. Other values are form-encoded as UTF-8, so "a b&c"
     * becomes "a+b%26c". If the encoding is rejected, the raw value is returned.
     */
    protected static String urlEncode(final String value) {
        String result = value;
        if (StringUtils.isNotEmpty(value)) {
            try {
                result = URLEncoder.encode(value, "utf-8");
            } catch (UnsupportedEncodingException e) {
                result = value;
            }
        }
        return result;
    }

}
