package com.velnevio.mydefaultpname;

import android.widget.CompoundButton;

public final class SettingsItem {
    final SettingsActivity activity;

    public String description;

    public int iconResId;

    public boolean checkable;

    public String title;

    public boolean checked;

    public CompoundButton.OnCheckedChangeListener checkListener;

    public SettingsItem(SettingsActivity activt, String s, String s1, int i, boolean flag,
                 CompoundButton.OnCheckedChangeListener oncheckedchangelistener) {
        this.activity = activt;
        title = s;
        description = s1;
        iconResId = i;
        checkable = true;
        checked = flag;
        checkListener = oncheckedchangelistener;
    }

    public SettingsItem(SettingsActivity activt, String s, String s1, int i) {
        this.activity = activt;
        title = s;
        description = s1;
        iconResId = i;
    }

    public final void toggleChecked() {
        this.checked = !checked;
    }
}
