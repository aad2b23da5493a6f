/*
 * Choice handler for the calendar option dialog. It passes the chosen index to
 * SettingsActivity.onCalendarOptionSelected and then dismisses the dialog.
 */
package com.velnevio.mydefaultpname;

import android.content.DialogInterface;

final class SettingsChoiceListener
        implements DialogInterface.OnClickListener {
    final SettingsActivity activity;

    public final void onClick(DialogInterface dialogInterface, int which) {
        SettingsActivity.onCalendarOptionSelected(this.activity, which);
        dialogInterface.dismiss();

    }

    SettingsChoiceListener(SettingsActivity activity) {
        this.activity = activity;
    }
}
