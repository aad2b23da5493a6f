package com.velnevio.mydefaultpname;

import com.velnevio.mydefaultpname.permissions.PermissionCallback;
import com.velnevio.primraer2016.R;

final class CalendarPermissionCallback implements PermissionCallback {
    
    final SettingsActivity activity;
    final int requestCode;

    public final int getRequestCode() {
        return 0;
    }

    public final void onGranted() {
        activity.saveCalendarOption(requestCode);
    }

    public final void onDenied() {
        activity.showError(activity.getString(R.string.calendar_permission_required));
    }

    CalendarPermissionCallback(SettingsActivity settingsactivity, int i) {
        this.activity = settingsactivity;
        this.requestCode = i;
    }
}
