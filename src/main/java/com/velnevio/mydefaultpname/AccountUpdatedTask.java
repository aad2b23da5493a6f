/*
 * Runnable for a finished account update. When the settings progress fragment is still showing, it
 * dismisses the fragment and shows a confirmation message under the account management title.
 */
package com.velnevio.mydefaultpname;

import com.velnevio.primraer2016.R;

final class AccountUpdatedTask implements Runnable {
    final SettingsActivity activity;

    AccountUpdatedTask(SettingsActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        // A null or hidden fragment skips both the dismissal and the message.
        if (this.activity.progressFragment != null && this.activity.progressFragment.isVisible()) {
            this.activity.progressFragment.dismiss();
            this.activity.showMessage(this.activity.getString(R.string.account_management), this.activity.getString(R.string.account_has_been_updated));
        }
    }
}
