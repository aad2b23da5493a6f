/*
 * Click listener bound to one presentation badge. A click makes the presentation screen load the
 * presentation whose id the badge carries.
 */
package com.velnevio.mydefaultpname;

import android.view.View;

import com.velnevio.mydefaultpname.presentations.PresentationBadge;

final class PresentationCheckClickListener implements View.OnClickListener {
    final PresentationDisplayActivity activity;

    final PresentationBadge badge;

    public final void onClick(View view) {
        activity.loadPresentation(badge.getPresentationId());
    }

    PresentationCheckClickListener(PresentationDisplayActivity activity, PresentationBadge badge) {
        this.activity = activity;

        this.badge = badge;
    }
}
