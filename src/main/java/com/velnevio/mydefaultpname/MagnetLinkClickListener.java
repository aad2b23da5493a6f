/*
 * Click handler that opens a link from a string array after appending the signed-in account's
 * event ID, first and last name, email and key as URL-encoded query parameters, leaving the other
 * parameters blank.
 */
package com.velnevio.mydefaultpname;

import android.net.Uri;
import android.view.View;

import com.velnevio.mydefaultpname.navigation.NavigationHelper;

final class MagnetLinkClickListener implements View.OnClickListener {
	
	final HomeActivity activity;
	final String[] links;
	
	MagnetLinkClickListener(HomeActivity activity, String[] links) {
		this.activity = activity;
		this.links = links;
	}
	
	@Override
	public final void onClick(View v) {
		// With fewer than four fields there is no address, so the click does nothing; index 3
		// holds the base address.
		if (links.length >= 4) {
    		String magnetURL;
    		// start a query string only if the link has none yet, else join it with an '&'
    		if ((links[3].lastIndexOf('?') + 1) == 0) {
    			// Example: a base "page" becomes "page?MagnetUserEventID=...", with each value
    			// passed through Uri.encode so spaces and reserved characters stay inside their
    			// own parameter.
    			magnetURL = links[3].trim() + String.format("?MagnetUserEventID=%s&MagnetUserFirstName=%s&MagnetUserLastName=%s&MagnetUserEmail=%s&MagnetUserTelephoneWork=&MagnetUserKey=%s&MagnetUserPosition=&MagnetUserOrganization=&MagnetUserGroup=&SessionTaskToken=&PassportID=&PassportPresentationID=",
    					Uri.encode(activity.getEventInfo().getEventId()),
    					Uri.encode(HomeActivity.account.getAccountFirstName()),
    					Uri.encode(HomeActivity.account.getAccountLastName()),
    					Uri.encode(HomeActivity.account.getAccountEmail()),
    					Uri.encode(HomeActivity.account.getAccountKey()));
    		} else {
    			// An "&" is added only when the trimmed link does not already end in "?" or "&":
    			// "page?a=1" becomes "page?a=1&MagnetUserEventID=...", while "page?a=1&" or
    			// "page?" gets the parameters directly.
    			magnetURL = links[3].trim() + String.format((links[3].trim().matches(".*[?&]") ? "" : "&") + "MagnetUserEventID=%s&MagnetUserFirstName=%s&MagnetUserLastName=%s&MagnetUserEmail=%s&MagnetUserTelephoneWork=&MagnetUserKey=%s&MagnetUserPosition=&MagnetUserOrganization=&MagnetUserGroup=&SessionTaskToken=&PassportID=&PassportPresentationID=",
    					Uri.encode(activity.getEventInfo().getEventId()),
    					Uri.encode(HomeActivity.account.getAccountFirstName()),
    					Uri.encode(HomeActivity.account.getAccountLastName()),
    					Uri.encode(HomeActivity.account.getAccountEmail()),
    					Uri.encode(HomeActivity.account.getAccountKey()));
    		}

    		NavigationHelper.launchInternet(activity, magnetURL);
    	}
	}

}
