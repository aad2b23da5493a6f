/*
 * Click handler for a home screen link entry whose fields come as a string array; it logs an ad
 * click report and then opens the entry's address.
 */
package com.velnevio.mydefaultpname;

import android.content.Context;
import android.view.View;

import com.velnevio.mydefaultpname.navigation.NavigationHelper;
import com.velnevio.mydefaultpname.reporting.ReportingData;

final class HomeLinkClickListener implements View.OnClickListener {

	final HomeActivity activity;
	final String[] links;
	
	HomeLinkClickListener(HomeActivity activity, String[] links) {
		this.activity = activity;
		this.links = links;
	}
	
	@Override
	public final void onClick(View v) {
		// Only entries whose first field is "link" and that have at least four fields act; index 1
		// picks the kind of launch and index 3 holds the address.
		if ((links[0].equals("link"))) {
        	if (links.length >= 4) {
	        	final Context context = activity.getApplicationContext();
	        	final String eventID = activity.getConference().getEventId();
	        	ReportingData report = new ReportingData();
	        	report.setAppEventID(eventID);
	        	report.setDataId("n/a");
	        	// The report is sent before the page opens, tagged with the event ID and a fixed
	        	// "n/a" data ID.
	        	report.setDataType("MainScreenAdClicks");
	        	NavigationHelper.sendReport(context, report);
	        	// The value "external" uses the plain launch; any other value uses the variant
	        	// that ignores the agenda.
	        	if (links[1].equals("external")) {
	    			NavigationHelper.launchInternet(activity, links[3].trim());
				} else {
					NavigationHelper.launchInternetIgnoreAgenda(activity, links[3].trim());
				}
        	}
        }
	}
	
}
