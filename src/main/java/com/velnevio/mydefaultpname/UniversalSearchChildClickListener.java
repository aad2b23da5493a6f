/*
 * Handles taps on results in the universal search's expandable list. The group position selects a
 * section, and the section's type chooses the detail screen. The child position selects the item
 * from the list mapped to that section. The item is cast to the class its section type implies,
 * then passed to the navigation helper or, for booths, to the exhibitor hub launcher.
 */
package com.velnevio.mydefaultpname;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.velnevio.mydefaultpname.activities.ActivityLauncher;
import com.velnevio.mydefaultpname.activities.ActivityType;
import com.velnevio.mydefaultpname.appusers.AppUser;
import com.velnevio.mydefaultpname.attendees.AttendeeData;
import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.documents.DocumentData;
import com.velnevio.mydefaultpname.navigation.NavigationHelper;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.posters.speakers.PosterPresenter;
import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.velnevio.mydefaultpname.presenters.PresenterData;
import com.velnevio.mydefaultpname.whoswho.WhoData;

final class UniversalSearchChildClickListener implements ExpandableListView.OnChildClickListener {

	final UniversalSearchActivity activity;
	
	UniversalSearchChildClickListener(UniversalSearchActivity activity) {
		this.activity = activity;
	}
	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		//Retrieve which type of section
		int type = activity.sections.get(groupPosition).getType();
		
		//Get data object
		Object object = activity.sectionItems.get(activity.sections.get(groupPosition)).get(childPosition);
		
		//Depending on which type of search section, navigate to proper detail page
		switch(type) {
			// Section types 1 through 9 each expect a matching object class; a mismatch throws
			// ClassCastException. For example, a type 5 section must hold BoothData, whose booth
			// id goes into a bundle under "boothId". Any other type does nothing.
			case 1:
				NavigationHelper.showPresentation(activity, ((PresentationData) object).getId());
				break;
			case 2:
				NavigationHelper.showPresenter(activity, ((PresenterData) object).getId());
				break;
			case 3:
				NavigationHelper.showPoster(activity, (PosterData) object);
				break;
			case 4:
				NavigationHelper.showPosterPresenter(activity, ((PosterPresenter) object).getPresenterId());
				break;
			case 5:
				Bundle b = new Bundle();
				b.putString("boothId", ((BoothData) object).getBoothID());
				activity.startActivity(ActivityLauncher.createIntent(
						activity, ActivityType.EXHIBITOR_HUB, b));
				break;
			case 6:
				NavigationHelper.showAppUser(activity, (AppUser) object);
				break;
			case 7:
				NavigationHelper.showAttendee(activity, (AttendeeData) object);
				break;
			case 8:
				NavigationHelper.showWho(activity, ((WhoData) object).getWhoID());
				break;
			case 9:
				NavigationHelper.showDocument(activity, ((DocumentData) object).getId());
				break;
			default:
				break;
		}
		// Returning false leaves the click unconsumed, so the list's default child-click handling
		// still runs.
		return false;
	}
	
}
