/*
 * Permission callback for the calendar favourites screen. When the permission is granted, it
 * stores the chosen option in settings, refreshes the displayed options and applies them. When it
 * is denied, it shows a message saying calendar permission is required.
 */
package com.velnevio.mydefaultpname;

import com.velnevio.mydefaultpname.permissions.PermissionCallback;
import com.velnevio.primraer2016.R;

final class CalendarFavsCallback implements PermissionCallback {
	final CalendarFavsSelectionActivity activity;
	final int option;
	CalendarFavsCallback(CalendarFavsSelectionActivity activity, int option) {
		this.activity = activity;
		this.option = option;
	}
	@Override
	public final int getRequestCode() {
		return 0;
	}
	@Override
	public final void onGranted() {
		activity.getSettings().setCalendarFavsOption(option);
		activity.refreshOptions();
		activity.applyCalendarFavs();
	}
	@Override
	public final void onDenied() {
		activity.showMessage(activity.getString(R.string.calendar_permission_required));
	}
}
