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
    					HomeActivity.account.getAccountFirstName(),
    					HomeActivity.account.getAccountLastName(),
    					HomeActivity.account.getAccountEmail(),
    					HomeActivity.account.getAccountKey());
    		} else {
    			magnetURL = String.format(links[3].trim() + "MagnetUserEventID=%s&MagnetUserFirstName=%s&MagnetUserLastName=%s&MagnetUserEmail=%s&MagnetUserTelephoneWork=&MagnetUserKey=%s&MagnetUserPosition=&MagnetUserOrganization=&MagnetUserGroup=&SessionTaskToken=&PassportID=&PassportPresentationID=",
    					activity.getEventInfo().getEventID(),
    					HomeActivity.account.getAccountFirstName(),
    					HomeActivity.account.getAccountLastName(),
    					HomeActivity.account.getAccountEmail(),
    					HomeActivity.account.getAccountKey());
    		}

    		NavigationHelper.launchInternet(activity, magnetURL);
    	}
	}

}
