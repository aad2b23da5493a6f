package com.velnevio.mydefaultpname;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.NavigationHelper;
import com.velnevio.mydefaultpname.presentations.PresentationBadge;

final class PresentationLinkClickListener implements View.OnClickListener {
    final PresentationDisplayActivity activity;

    final PresentationBadge presentation;

    public final void onClick(View view) {
        NavigationHelper.openUrl(activity, presentation.getUrl());
    }

    PresentationLinkClickListener(PresentationDisplayActivity presentationdisplayactivity, PresentationBadge presentationbadge) {
        activity = presentationdisplayactivity;

        presentation = presentationbadge;
    }
}
