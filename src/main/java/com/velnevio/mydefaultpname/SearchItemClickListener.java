/*
 * Handles taps in the presentation search list. The item at the tapped position is opened unless
 * the shared swipe detector reports a swipe. A swiped item is offered for deletion of its
 * downloaded files instead.
 */
package com.velnevio.mydefaultpname;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

import com.velnevio.mydefaultpname.listeners.SwipeDetector;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.primraer2016.R;

final class SearchItemClickListener
        implements AdapterView.OnItemClickListener {
    final PresentationSearchActivity activity;
    final SwipeDetector swipeDetector;

    public final void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
        Presentation presentation = activity.adapter.getItem(pos);
        // The swipe state is read from the detector, not from this click event.
        if(swipeDetector.isSwiped())
        {
            // hasDownloadedFiles is called with false. A swiped item with nothing downloaded gets
            // no dialog and is not opened either.
            if(presentation.hasDownloadedFiles(false))
            {
                AlertDialog alertdialog = new AlertDialog.Builder(activity).create();
                alertdialog.setTitle(activity.getString(R.string.delete_content_confirmation));
                // The alert is not cancelable, so it closes only through Yes, which deletes the
                // downloads, or No, which does nothing.
                alertdialog.setCancelable(false);
                alertdialog.setButton(DialogInterface.BUTTON_POSITIVE, activity.getString(R.string.yes), new DeleteConfirmListener(presentation));
                alertdialog.setButton(DialogInterface.BUTTON_NEGATIVE, activity.getString(R.string.no), new DeleteCancelListener());
                alertdialog.setIcon(android.R.drawable.ic_dialog_alert);
                alertdialog.show();
            }
        } else
        {
            activity.openPresentation(presentation);
        }
    }

    SearchItemClickListener(PresentationSearchActivity activity, SwipeDetector swipeDetector)
    {
        this.activity = activity;

        this.swipeDetector = swipeDetector;
    }
}
