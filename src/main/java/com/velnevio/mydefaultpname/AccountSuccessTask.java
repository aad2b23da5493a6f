/*
 * Runnable that dismisses the settings screen's dialog fragment through
 * SettingsActivity.dismissDialogFragment and then shows a success toast.
 */
package com.velnevio.mydefaultpname;

import com.velnevio.mydefaultpname.utils.ToastUtils;
import com.velnevio.primraer2016.R;

final class AccountSuccessTask implements Runnable {
    final SettingsActivity activity;


    AccountSuccessTask(SettingsActivity activity) {
        this.activity = activity;
    }


    public final void run() {
        SettingsActivity.dismissDialogFragment(this.activity);
        ToastUtils.show(this.activity, this.activity.getString(R.string.success));
    }
}
