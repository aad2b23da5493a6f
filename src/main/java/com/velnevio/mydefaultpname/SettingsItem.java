/*
 * Data holder for one row of the settings list: a title, description and icon, plus an optional
 * checkbox state and change listener.
 */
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

    /**
     * Builds a checkable row. checkable is set to true, and the initial checked state and the
     * listener are kept; the section argument becomes the title.
     */
    public SettingsItem(SettingsActivity activity, String section, String description, int iconResId, boolean checked,
                 CompoundButton.OnCheckedChangeListener checkListener) {
        this.activity = activity;
        title = section;
        this.description = description;
        this.iconResId = iconResId;
        checkable = true;
        this.checked = checked;
        this.checkListener = checkListener;
    }

    /**
     * Builds a plain row. By Java defaults, checkable and checked stay false and checkListener
     * stays null.
     */
    public SettingsItem(SettingsActivity activity, String section, String description, int iconResId) {
        this.activity = activity;
        title = section;
        this.description = description;
        this.iconResId = iconResId;
    }

    /**
     * Flips only this row's flag. The listener is not called, and saving the matching preference
     * is up to the caller.
     */
    public final void toggleChecked() {
        this.checked = !checked;
    }
}
