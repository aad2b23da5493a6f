package com.velnevio.mydefaultpname.menu.actions;

import android.app.Activity;
import android.content.Intent;

import com.velnevio.mydefaultpname.AboutEventActivity;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.bitly.Shareable;
import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.booths.speakers.BoothSpeakerData;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.dataset.ScheduleData;
import com.velnevio.mydefaultpname.menu.BookmarkMenuActions;
import com.velnevio.mydefaultpname.navigation.NavigationHelper;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.tiles.ImpressionTracker;
import com.velnevio.mydefaultpname.utils.ui.BookmarkIcon;

/**
 * The actions of a screen's menu icons, from the parts the screen hands it: "bookmark" (its handler), "share",
 * "facebook" and "speaker" (the speaker's biography). Any other action is the screen's own, for its listener.
 */
public final class ActionMenuBuilder {

	private final Activity activity;
	private MenuCallback callback = null;
	private MenuActionListener listener = null;
	private BookmarkMenuActions handler = null;
	private BoothSpeakerData speaker = null;
	private Shareable shareable = null;
	private String facebookUrl = null;

	public ActionMenuBuilder(Activity activity) {
		this.activity = activity;
	}

	/**
	 * The conference, account and booth are accepted for chaining and not kept.
	 */
	public ActionMenuBuilder conference(Conference conference) {
		return this;
	}

	public ActionMenuBuilder account(AccountDetails account) {
		return this;
	}

	public ActionMenuBuilder booth(BoothData booth) {
		return this;
	}

	public ActionMenuBuilder callback(MenuCallback callback) {
		this.callback = callback;
		return this;
	}

	public ActionMenuBuilder listener(MenuActionListener listener) {
		this.listener = listener;
		return this;
	}

	public ActionMenuBuilder handler(BookmarkMenuActions handler) {
		this.handler = handler;
		return this;
	}

	public ActionMenuBuilder speaker(BoothSpeakerData speaker) {
		this.speaker = speaker;
		return this;
	}

	public ActionMenuBuilder shareable(Shareable shareable) {
		this.shareable = shareable;
		return this;
	}

	public ActionMenuBuilder facebookUrl(String facebookUrl) {
		this.facebookUrl = facebookUrl;
		return this;
	}

	// the poster screen's names: its listener also keeps the poster's bookmark

	public ActionMenuBuilder withListener(com.velnevio.mydefaultpname.posters.MenuActionListener listener) {
		// The poster's listener serves as both the action listener and the bookmark handler.
		return listener(listener).handler(listener);
	}

	/** The poster's own actions are its listener's. */
	public ActionMenuBuilder withPoster(PosterData poster) {
		return this;
	}

	public ActionMenuBuilder withAppSettings(Conference conference) {
		return conference(conference);
	}

	public ActionMenuBuilder withShareable(Shareable shareable) {
		return shareable(shareable);
	}

	/** The image of the action's icon, given the one the menu names. */
	public String getIcon(String action, String icon) {
		// Without a callback, the menu's own icon is used.
		return callback == null ? icon : callback.getIcon(action, icon);
	}

	/**
	 * The named actions are checked first, so a screen's listener never receives "bookmark",
	 * "share", "facebook" or "twitter". It receives "speaker" only when no speaker is set.
	 */
	public void perform(String action) {
		if (action.equals("bookmark")) {
			// Requires a handler; hasBookmark tells whether one was given.
			handler.toggleBookmark();
		} else if (action.equals("share")) {
			NavigationHelper.share(activity, shareable);
		} else if (action.equals("facebook")) {
			NavigationHelper.openSocialPage(activity, facebookUrl);
		} else if (action.equals("twitter")) {
			// The URL stays null unless withTwitterUrl was called.
			NavigationHelper.openSocialPage(activity, twitterUrl);
		} else if (action.equals("speaker") && speaker != null) {
			// The speaker's name and bio go into the HTML exactly as they are.
			activity.startActivity(new Intent(activity, AboutEventActivity.class).putExtra("about_event_html",
					"<h3>" + speaker.getSpeakerName() + "</h3>" + speaker.getSpeakerBio()));
		} else if (listener != null) {
			listener.onMenuAction(action);
		}
	}

	// presentations: the detail's footer hands its parts with with()

	public ActionMenuBuilder with(BookmarkMenuActions handler) {
		return handler(handler);
	}

	/**
	 * The presentation is accepted and ignored, as are the schedule and the poster.
	 */
	public ActionMenuBuilder with(Presentation presentation) {
		return this;
	}

	public ActionMenuBuilder with(Conference conference) {
		return conference(conference);
	}

	public ActionMenuBuilder with(AccountDetails account) {
		return account(account);
	}

	public ActionMenuBuilder with(Shareable shareable) {
		return shareable(shareable);
	}

	public ActionMenuBuilder with(ScheduleData schedule) {
		return this;
	}

	// the home screen's names; its menu's "twitter" opens the event's Twitter page

	private String twitterUrl = null;

	public ActionMenuBuilder withEventInfo(Conference conference) {
		return conference(conference);
	}

	public ActionMenuBuilder withAccount(AccountDetails account) {
		return account(account);
	}

	/** The home's menu counts nothing of its own. */
	public ActionMenuBuilder withImpressionTracker(ImpressionTracker tracker) {
		// The tracker is accepted and ignored.
		return this;
	}

	public ActionMenuBuilder withFacebookUrl(String facebookUrl) {
		return facebookUrl(facebookUrl);
	}

	public ActionMenuBuilder withTwitterUrl(String twitterUrl) {
		this.twitterUrl = twitterUrl;
		return this;
	}

	public Activity getActivity() {
		return activity;
	}

	/** The icon of the bookmark action, as the item's bookmark stands. */
	public String getBookmarkIcon() {
		// Requires a handler; check hasBookmark first.
		return handler.isBookmarked() ? BookmarkIcon.BOOKMARKED : BookmarkIcon.NOT_BOOKMARKED;
	}

	public boolean hasBookmark() {
		return handler != null;
	}
}
