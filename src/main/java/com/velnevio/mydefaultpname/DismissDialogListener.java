/*
 * Dialog button handler that dismisses the dialog it is invoked on, whichever button was pressed.
 */
package com.velnevio.mydefaultpname;

import android.content.DialogInterface;

final class DismissDialogListener
        implements DialogInterface.OnClickListener {
    final SettingsActivity activity;

    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }

    DismissDialogListener(SettingsActivity activity) {
        this.activity = activity;
    }
}
