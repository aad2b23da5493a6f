package com.velnevio.mydefaultpname;

import android.content.DialogInterface;
import android.widget.Toast;

import com.velnevio.mydefaultpname.navigation.NavigationHelper;

final class UnlinkAccountListener
        implements android.content.DialogInterface.OnClickListener {
    final SettingsActivity activity;

    public final void onClick(DialogInterface dialogInterface, int i) {
            Toast.makeText(activity, "Unlinking account...", Toast.LENGTH_LONG).show();
            SettingsActivity.markLoggedOut(activity);
            dialogInterface.dismiss();
            EventScribeApplication.clearCache();
            NavigationHelper.resetAccount(activity);
    }

    UnlinkAccountListener(SettingsActivity settingsactivity) {
        this.activity = settingsactivity;
    }
}
