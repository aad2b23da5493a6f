package com.velnevio.mydefaultpname;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.NavigationHelper;

final class MagnetLinkClickListener implements View.OnClickListener {
	
	final HomeActivity activity;
	final String[] links;
	
	MagnetLinkClickListener(HomeActivity a, String[] strings) {
		activity = a;
		links = strings;
	}
	
	@Override
	public final void onClick(View v) {
		if (links.length >= 4) {
    		String magnetURL;
    		// 63 is '?': start a query string only if the link has none yet
    		if ((links[3].lastIndexOf(63) + 1) == 0) {
    			magnetURL = String.format(links[3].trim() + "?MagnetUserEventID=%s&MagnetUserFirstName=%s&MagnetUserLastName=%s&MagnetUserEmail=%s&MagnetUserTelephoneWork=&MagnetUserKey=%s&MagnetUserPosition=&MagnetUserOrganization=&MagnetUserGroup=&SessionTaskToken=&PassportID=&PassportPresentationID=",
    					activity.getEventInfo().getEventID(),
    					HomeActivity.access$3400().getAccountFirstName(),
    					HomeActivity.access$3600().getAccountLastName(),
    					HomeActivity.access$3700().getAccountEmail(),
    					HomeActivity.access$3800().getAccountKey());
    		} else {
    			magnetURL = String.format(links[3].trim() + "MagnetUserEventID=%s&MagnetUserFirstName=%s&MagnetUserLastName=%s&MagnetUserEmail=%s&MagnetUserTelephoneWork=&MagnetUserKey=%s&MagnetUserPosition=&MagnetUserOrganization=&MagnetUserGroup=&SessionTaskToken=&PassportID=&PassportPresentationID=",
    					activity.getEventInfo().getEventID(),
    					HomeActivity.access$3900().getAccountFirstName(),
    					HomeActivity.access$4000().getAccountLastName(),
    					HomeActivity.access$4100().getAccountEmail(),
    					HomeActivity.access$4200().getAccountKey());
    		}

    		NavigationHelper.launchInternet(activity, magnetURL);
    	}
	}

}
