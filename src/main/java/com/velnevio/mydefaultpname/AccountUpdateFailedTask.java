/*
 * Runnable for a failed account update. When the settings progress fragment is still showing, it
 * dismisses the fragment and shows the failure as an error.
 */
package com.velnevio.mydefaultpname;

import com.velnevio.primraer2016.R;

final class AccountUpdateFailedTask implements Runnable {
    final SettingsActivity activity;

    AccountUpdateFailedTask(SettingsActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        // If the fragment is null or no longer visible, nothing happens and no error is shown.
        if (this.activity.progressFragment != null && this.activity.progressFragment.isVisible()) {
            this.activity.progressFragment.dismiss();
            this.activity.showError(this.activity.getString(R.string.account_update_failed));
        }
    }
}
