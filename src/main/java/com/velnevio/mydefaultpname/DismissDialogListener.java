package com.velnevio.mydefaultpname;

import android.content.DialogInterface;

final class DismissDialogListener
        implements android.content.DialogInterface.OnClickListener {
    final SettingsActivity activity;

    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    DismissDialogListener(SettingsActivity settingsactivity) {
        this.activity = settingsactivity;
    }
}
