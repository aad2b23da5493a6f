package com.velnevio.mydefaultpname;

import android.content.DialogInterface;

final class DeleteCancelListener
        implements DialogInterface.OnClickListener {
    final SearchItemClickListener parent;

    public final void onClick(DialogInterface dialogInterface, int which) {
        // NO-OP
    }

    DeleteCancelListener(SearchItemClickListener parent) {
        this.parent = parent;
    }
}
