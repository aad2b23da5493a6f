/*
 * Positive-button handler for the delete confirmation. It deletes the downloaded files of the
 * presentation it was created with.
 */
package com.velnevio.mydefaultpname;

import android.content.DialogInterface;

import com.velnevio.mydefaultpname.presentations.Presentation;

final class DeleteConfirmListener
        implements DialogInterface.OnClickListener {
    final Presentation presentation;

    public final void onClick(DialogInterface dialogInterface, int which) {
                    presentation.deleteDownloads();
    }

    DeleteConfirmListener(Presentation presentation) {
        this.presentation = presentation;
    }
}
