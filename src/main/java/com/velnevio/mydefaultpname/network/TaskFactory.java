package com.velnevio.mydefaultpname.network;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.account.AccountUpdateTask;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.conference.ConferenceTask;
import com.velnevio.mydefaultpname.config.ConfigInfoHandler;
import com.velnevio.mydefaultpname.config.EventInfoTask;
import com.velnevio.mydefaultpname.config.FaqDownloadTask;
import com.velnevio.mydefaultpname.config.SponsorLogoTask;
import com.velnevio.mydefaultpname.documents.DocumentAssetDownloader;
import com.velnevio.mydefaultpname.documents.DocumentFetcher;
import com.velnevio.mydefaultpname.home.HomeScreenXmlHandler;
import com.velnevio.mydefaultpname.home.HomeUpdateEvent;

import org.xml.sax.helpers.DefaultHandler;

import de.greenrobot.event.EventBus;

/**
 * The download of the event's data of each download type (utils.DownloadTypeNames) that is not an area's feed.
 */
public final class TaskFactory {

	/**
	 * Both URLs take the event ID, then the client ID.
	 */
	static final String CONFIG_URL = "https://www.conference-app.example/app/config/configInfo2016-01.asp?EventID=%s&ClientID=%s";
	static final String HOME_SCREEN_URL = "https://www.conference-app.example/app/homescreen/homeScreen2016-01.asp?EventID=%s&ClientID=%s";

	/** A type with nothing to download here. */
	private static final DownloadTask NOTHING = new DownloadTask() {
		@Override
		public boolean shouldDownload() {
			return false;
		}

		@Override
		public boolean download() {
			return false;
		}
	};

	private TaskFactory() {
	}

	/**
	 * Any type not listed gets NOTHING, so callers never need a null check. Type 3 reads the
	 * conference's account, so it needs one.
	 */
	public static DownloadTask create(int type, Conference conference) {
		switch (type) {
			case 3:
				AccountDetails account = conference.getAccount();
				return new AccountUpdateTask(conference, account.getAccountID(), account.getAccountEventID(), account.getAccountClientID());
			case 6:
				return new EventInfoTask(conference);
			case 7:
				return new DocumentAssetDownloader(conference, new DocumentFetcher(conference));
			case 8:
				// the config, then the sponsors' logos that it names
				return new SponsorLogoTask(new ConferenceTask(conference) {
					@Override
					public boolean shouldDownload() {
						// The config is fetched on every run.
						return true;
					}

					@Override
					protected String buildUrl() {
						return String.format(CONFIG_URL, conference.getEventId(), conference.getClientId());
					}

					@Override
					protected DefaultHandler createHandler() {
						return new ConfigInfoHandler(EventScribeApplication.getInstance(), conference);
					}

					/** The event's pages, documents and FAQ come with its config. */
					@Override
					protected void onDownloaded() {
						// The conference is fetched again by its event ID, so the follow-up tasks
						// see what the config stored.
						Conference updated = Conference.getConference(conference.getEventId());
						// Event info (6) is fetched only when the event has an account. Documents
						// (7) and FAQ (9) are always fetched. They run one after another, here,
						// and their results are ignored.
						for (int other : updated.getAccount() != null ? new int[] { 6, 7, 9 } : new int[] { 7, 9 }) {
							// None of these types is 8, so this call cannot come back here.
							DownloadTask task = create(other, updated);
							if (task.shouldDownload()) {
								task.download();
							}
						}
					}
				}, conference);
			case 9:
				return new FaqDownloadTask(conference);
			case 23:
				// the home screen's tile walls, their tiles and sponsor screens, then the home screen shows them
				return new ConferenceTask(conference) {
					@Override
					public boolean shouldDownload() {
						// The home screen is fetched on every run.
						return true;
					}

					@Override
					protected String buildUrl() {
						return String.format(HOME_SCREEN_URL, conference.getEventId(), conference.getClientId());
					}

					@Override
					protected DefaultHandler createHandler() {
						return new HomeScreenXmlHandler(EventScribeApplication.getInstance(), conference);
					}

					@Override
					protected void onDownloaded() {
						// Posted only after the download, so the home screen shows the new tiles.
						EventBus.getDefault().post(new HomeUpdateEvent());
					}
				};
			default:
				return NOTHING;
		}
	}
}
