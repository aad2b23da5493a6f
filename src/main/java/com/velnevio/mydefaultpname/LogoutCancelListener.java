package com.velnevio.mydefaultpname;

import android.content.DialogInterface;

/** "No" to unlinking the account: the account stays. */
final class LogoutCancelListener implements DialogInterface.OnClickListener {
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Only closes the dialog; the account is left as it was.
        dialogInterface.dismiss();
    }

    LogoutCancelListener(SettingsActivity activity) {
    }
}
