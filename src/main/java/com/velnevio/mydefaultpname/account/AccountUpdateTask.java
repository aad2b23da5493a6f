package com.velnevio.mydefaultpname.account;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.network.DownloadTask;
import com.velnevio.mydefaultpname.remote.http.NetworkClient;

/**
 * A task that downloads the account details from the server and stores them in the conference's account.
 */
public final class AccountUpdateTask implements DownloadTask {

	/**
	 * The handler fills this conference's account object in place.
	 */
	private Conference conference;
	
	/** The Client ID */
	private final String clientId;
	
	/** The Event ID */
	private final String eventId;
	
	/** The App User ID */
	private final String accountId;	
	
	public AccountUpdateTask(Conference conf, String accountID, String eventID, String clientID) {
		conference = conf;
		
		this.accountId = accountID;
		this.eventId = eventID;
		this.clientId = clientID;
	}
	
	@Override
	public boolean shouldDownload() {
		// No freshness check: every run downloads.
		return true;
	}

	@Override
	public boolean download() {
		
		// The ids are inserted as given, without URL encoding. A null id becomes the text "null".
		String requestUrl = String.format("https://www.conference-app.example/app/accounts/AccountUpdate2016-03.asp?accountID=%s&eventID=%s&clientID=%s", this.accountId, this.eventId, this.clientId);
		// The result is false when loading fails. The details are stored only when the response
		// has no accountErrors.
		NetworkClient http = NetworkClient.getInstance();

		// Do the download and return whether it was successful
		return http.getLoader(requestUrl).load(requestUrl, new AccountDetailsHandler(EventScribeApplication.getInstance(), conference, conference.getAccount()));
	}

}
