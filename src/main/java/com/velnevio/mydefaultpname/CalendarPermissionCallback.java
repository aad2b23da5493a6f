/*
 * Permission callback for a calendar option chosen in settings. When the permission is granted, it
 * saves the option it was built with. When it is denied, it shows an error saying calendar
 * permission is required.
 */
package com.velnevio.mydefaultpname;

import com.velnevio.mydefaultpname.permissions.PermissionCallback;
import com.velnevio.primraer2016.R;

final class CalendarPermissionCallback implements PermissionCallback {
    
    final SettingsActivity activity;
    final int option;

    /**
     * Always reports request code 0.
     */
    public final int getRequestCode() {
        return 0;
    }

    public final void onGranted() {
        activity.saveCalendarOption(option);
    }

    public final void onDenied() {
        activity.showError(activity.getString(R.string.calendar_permission_required));
    }

    CalendarPermissionCallback(SettingsActivity activity, int option) {
        this.activity = activity;
        this.option = option;
    }
}
