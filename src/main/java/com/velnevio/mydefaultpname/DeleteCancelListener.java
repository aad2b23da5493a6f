/*
 * Negative-button handler for the delete confirmation. It does nothing, so pressing No only closes
 * the alert.
 */
package com.velnevio.mydefaultpname;

import android.content.DialogInterface;

final class DeleteCancelListener
        implements DialogInterface.OnClickListener {

    public final void onClick(DialogInterface dialogInterface, int which) {
        // NO-OP
    }
}
