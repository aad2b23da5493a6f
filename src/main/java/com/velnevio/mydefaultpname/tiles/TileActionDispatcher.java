/*
 * Maps integer tile action codes to app navigation. Each case calls NavigationHelper, starts an
 * activity, runs a launcher or finishes the calling activity. The dispatcher is built from a
 * Conference and keeps its config and account for the cases that need them. performAction is the
 * single entry point.
 */
package com.velnevio.mydefaultpname.tiles;

import android.app.Activity;
import android.content.Intent;

import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.appusers.ui.AppUserSearchActivity;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.bmi.BodyMassIndexActivity;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.documents.DocumentSearchActivity;
import com.velnevio.mydefaultpname.glance.GlanceActivity;
import com.velnevio.mydefaultpname.launchers.AccessLauncher;
import com.velnevio.mydefaultpname.launchers.ConferenceLauncher;
import com.velnevio.mydefaultpname.meeting.MyScheduleSearchActivity;
import com.velnevio.mydefaultpname.navigation.NavigationHelper;
import com.velnevio.mydefaultpname.personal_summary.PersonalSummaryLauncher;

public final class TileActionDispatcher implements TileActionListener {
	

	/**
	 * Config, account and conference are captured once in the constructor and read only by the
	 * specific cases that need them.
	 */
	private ConfigInfo config = null;
	private AccountDetails account = null;
	private Conference conference = null;


	/**
	 * The conference must be non-null, because its config and account are fetched from it
	 * immediately.
	 */
	public TileActionDispatcher(Conference conference) {
		this.conference = conference;
		this.config = conference.getConfig();
		this.account = conference.getAccount();
	}

	/* Routes a tile action code to the matching screen. */
	@Override
	public final void performAction(Activity context, int actionCode) {
		// Codes with no case, such as 43 to 45, 49 to 53 or anything above 55, fall through to
		// default and do nothing.
		switch (actionCode) {
			case 1:
				NavigationHelper.launchScreen(context, 2, false);
				break;
				
			case 2:
				NavigationHelper.launchScreen(context, 3, false);
				break;
				
			case 3:
				// Shows the exhibitor hub unless the config disables it, in which case the plain
				// exhibitor list opens instead.
				if (!config.noExHub()) {
					NavigationHelper.launchExhibitorHub(context);
				} else {
					NavigationHelper.launchExhibitorList(context);
				}
				
				break;
				
			case 4:
				NavigationHelper.launchExhibitorsByName(context);
				break;
				
			case 5:
				NavigationHelper.launchScreen(context, 14, false);
				break;
				
			case 6:
				NavigationHelper.launchFavorites(context);
				break;
				
			case 7:
				NavigationHelper.launchPhotos(context);
				break;
				
			case 8:
				NavigationHelper.launchSocial(context);
				break;
				
			case 9:
				// Code 9 closes the calling activity rather than opening a screen.
				context.finish();				
				break;
				
			case 10: 
				NavigationHelper.launchModule(context, 5, null, null);
				break;
				
			case 11:
				MyScheduleSearchActivity.start(context);
				break;
				
			case 12:
				// Cases 12 and 13 cast the activity to BaseActivity, so calling them with any
				// other Activity type throws ClassCastException.
				new ConferenceLauncher((BaseActivity) context).launch();
				break;
			case 13:
				new AccessLauncher((BaseActivity) context).launch();
				break;
				
			case 14:
				NavigationHelper.launchSpeakersByName(context);
				break;
				
			case 15:
				NavigationHelper.launchSchedule(context, 0);
				break;
				
			case 16:
				NavigationHelper.launchScreen(context, 4, false);
				break;
				
			case 17:
				NavigationHelper.launchOverview(context);
				break;
				
			case 18:
				NavigationHelper.launchLeaderList(context);
				break;
				
			case 19: 
				NavigationHelper.launchSpeakerList(context);
				break;
				
			case 20: 
				// The evaluations screen is given the caller's package name along with the
				// activity.
				NavigationHelper.launchEvaluations(context, context.getPackageName());
				break;
				
			case 21:
				NavigationHelper.launchSpeakersAlphabetically(context);
				break;
				
			case 22:
				NavigationHelper.launchSpeakers(context);
				break;
				
			case 23:
				NavigationHelper.launchWebPage(context);
				break;
				
			case 24:
				NavigationHelper.launchExhibitorCustomField(context);
				break;
				
			case 25: 
				NavigationHelper.launchSpeakerSearch(context);
				break;
				
			case 26:
				launchSummary(context);
				break;
				
			case 27:
				// The account key, event id and client id are inserted as query parameters in that
				// order. A null field is formatted as the text "null".
				NavigationHelper.openExternalLink(context, String.format("https://www.notes.example/app/notes/summarylauncher.asp?AccountKey=%s&AccountEventID=%s&AccountClientID=%s", 
						account.getAccountKey(), account.getAccountEventID(), account.getAccountClientID()));
				break;
				
			case 28:
				NavigationHelper.emailAgenda(context);
				break;
				
			case 29:
				NavigationHelper.launchHotelMap(context);
				break;
				
			case 30:
				NavigationHelper.launchSpeakerSummary(context);
				break;
				
			case 31:
				NavigationHelper.launchCallForAbstracts(context);
				break;
				
			case 32:
				// The privacy policy screen receives the stored account directly.
				NavigationHelper.launchPrivacyPolicy(context, account);
				break;
				
			case 33:
				NavigationHelper.launchExhibitorHub(context);
				break;
				
			case 34:
				NavigationHelper.launchScreen(context, 13, false);
				break;
				
			case 35:
				NavigationHelper.launchScreen(context, 10, false);
				break;
				
			case 36:
				NavigationHelper.launchScreen(context, 9, false);
				break;
				
			case 37:
				NavigationHelper.launchModule(context, 6, null, null);
				break;
				
			case 38:
				NavigationHelper.launchModule(context, 2, null, null);
				break;
				
			case 39: 
				NavigationHelper.launchRss(context);
				break;
				
			case 40:
				NavigationHelper.launchModuleList(context, 1, null, null);
				break;
				
			case 41:
				NavigationHelper.launchScreen(context, 12, false);
				break;
				
			case 42:
				NavigationHelper.launchModuleList(context, 5, null, null);
				break;
				
			case 46:
				NavigationHelper.launchModule(context, 0, null, null);
				break;
				
			case 54:
				context.startActivity(DocumentSearchActivity.createIntent(context));
				break;
				
			case 55:
				context.startActivity(BodyMassIndexActivity.createIntent(context));
				break;
			
			case 48:
				// Code 48 opens the app user search with the "favorites" extra set to true.
				Intent intent = new Intent(context, AppUserSearchActivity.class);
				intent.putExtra("favorites", true);
				context.startActivity(intent);
				break;
			
			case 47:
				GlanceActivity.start(context);
				break;
			
		default:
			break;
		}
	}
	
	/**
	 * Sends the personal summary link for the conference passed to the constructor.
	 */
	private void launchSummary(Activity context) {
		PersonalSummaryLauncher.sendSummaryLink(context, conference);
	}
}
