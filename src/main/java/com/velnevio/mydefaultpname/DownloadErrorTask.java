/*
 * Runnable that dismisses the settings screen's dialog fragment and then shows a downloading-error
 * toast, in that order.
 */
package com.velnevio.mydefaultpname;

import com.velnevio.mydefaultpname.utils.ToastUtils;
import com.velnevio.primraer2016.R;

final class DownloadErrorTask implements Runnable {
    final SettingsActivity activity;


    DownloadErrorTask(SettingsActivity activity) {
        this.activity = activity;
    }


    public final void run() {
        SettingsActivity.dismissDialogFragment(this.activity);
        ToastUtils.show(this.activity, this.activity.getString(R.string.downloading_error));

    }
}
