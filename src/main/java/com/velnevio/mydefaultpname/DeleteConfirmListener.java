package com.velnevio.mydefaultpname;

import android.content.DialogInterface;

import com.velnevio.mydefaultpname.presentations.Presentation;

final class DeleteConfirmListener
        implements DialogInterface.OnClickListener {
    final SearchItemClickListener parent;
    final Presentation presentation;

    public final void onClick(DialogInterface dialogInterface, int which) {
                    presentation.deleteDownloads();
    }

    DeleteConfirmListener(SearchItemClickListener parent, Presentation presentation) {
        this.parent = parent;
        this.presentation = presentation;
    }
}
