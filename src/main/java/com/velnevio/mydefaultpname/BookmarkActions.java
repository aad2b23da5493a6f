/*
 * Implements the bookmark menu actions for the presentation screen. Toggling flips the bookmark
 * flag on the shown presentation and refreshes it in the presentation manager. It then builds a
 * sync record for the change, syncs it at once and hands the same record to
 * NavigationHelper.startSync.
 */
package com.velnevio.mydefaultpname;

import com.velnevio.mydefaultpname.menu.BookmarkMenuActions;
import com.velnevio.mydefaultpname.navigation.NavigationHelper;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncManager;

final class BookmarkActions
        implements BookmarkMenuActions {
    final PresentationDisplayActivity activity;

    BookmarkActions(PresentationDisplayActivity activity) {
        this.activity = activity;
    }

    public final void toggleBookmark() {
        // The presentation is removed before the toggle and added back after it, so the manager
        // ends up holding it with its new bookmark state.
        activity.presentationManager.remove(activity.presentation);
        activity.presentation.toggleBookmark();
        activity.presentationManager.add(activity.presentation);
        SyncManager syncmanager = new SyncManager(activity.getApplicationContext(), activity.getConference());
        SyncData syncdata = new SyncData();
        // The record names the presentation by id and type and carries post data built after the
        // toggle, so the new state is what gets sent.
        syncdata.setDataId(activity.presentation.getId());
        syncdata.setDataType("PresentationData");
        syncdata.setPostData(activity.presentation.getSyncPostData());
        syncmanager.add(syncdata);
        syncmanager.sync();
        NavigationHelper.startSync(activity.getApplicationContext(), syncdata);
    }

    public final boolean isBookmarked()
    {
        return activity.presentation.isBookmarked();
    }
}
