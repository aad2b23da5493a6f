package com.velnevio.mydefaultpname;

import android.view.View;

import com.velnevio.mydefaultpname.presentations.PresentationBadge;

final class PresentationCheckClickListener implements View.OnClickListener {
    final PresentationDisplayActivity activity;

    final PresentationBadge presentation;

    public final void onClick(View view) {
        activity.loadPresentation(presentation.getPresentationId());
    }

    PresentationCheckClickListener(PresentationDisplayActivity presentationdisplayactivity, PresentationBadge presentationbadge) {
        activity = presentationdisplayactivity;

        presentation = presentationbadge;
    }
}
