/*
 * Confirm handler for unlinking the account. In order, it shows a toast, marks the settings screen
 * logged out, dismisses the dialog, clears the application cache and resets the account through
 * NavigationHelper.
 */
package com.velnevio.mydefaultpname;

import android.content.DialogInterface;
import android.widget.Toast;

import com.velnevio.mydefaultpname.navigation.NavigationHelper;

final class UnlinkAccountListener
        implements DialogInterface.OnClickListener {
    final SettingsActivity activity;

    public final void onClick(DialogInterface dialogInterface, int which) {
            Toast.makeText(activity, "Unlinking account...", Toast.LENGTH_LONG).show();
            SettingsActivity.markLoggedOut(activity);
            dialogInterface.dismiss();
            EventScribeApplication.clearCache();
            NavigationHelper.resetAccount(activity);
    }

    UnlinkAccountListener(SettingsActivity activity) {
        this.activity = activity;
    }
}
