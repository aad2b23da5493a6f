/*
 * Click listener for one sponsor shown on the presentation screen. A click opens the sponsor's URL
 * through NavigationHelper, using the clicked view's context.
 */
package com.velnevio.mydefaultpname;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.NavigationHelper;
import com.velnevio.mydefaultpname.sponsors.SponsorData;

final class SponsorClickListener implements View.OnClickListener {
    final PresentationDisplayActivity activity;

    final SponsorData sponsor;

    public final void onClick(View v) {
        NavigationHelper.openUrl(v.getContext(), sponsor.getSpURL());
    }

    SponsorClickListener(PresentationDisplayActivity activity, SponsorData sponsor)
    {
        this.activity = activity;

        this.sponsor = sponsor;
    }
}
