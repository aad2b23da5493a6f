/*
 * Click listener bound to one presentation badge. A click opens the badge's URL through
 * NavigationHelper, using the presentation activity as the context.
 */
package com.velnevio.mydefaultpname;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.NavigationHelper;
import com.velnevio.mydefaultpname.presentations.PresentationBadge;

final class PresentationLinkClickListener implements View.OnClickListener {
    final PresentationDisplayActivity activity;

    final PresentationBadge badge;

    public final void onClick(View view) {
        NavigationHelper.openUrl(activity, badge.getUrl());
    }

    PresentationLinkClickListener(PresentationDisplayActivity activity, PresentationBadge badge) {
        this.activity = activity;

        this.badge = badge;
    }
}
