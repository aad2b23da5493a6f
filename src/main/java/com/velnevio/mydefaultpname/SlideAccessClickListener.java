/*
 * Click handler that opens a presentation's slides only when access allows it. It compares the
 * account's access level with the level the presentation screen requires.
 */
package com.velnevio.mydefaultpname;

import android.view.View;
import android.widget.Toast;

import com.velnevio.mydefaultpname.navigation.NavigationHelper;
import com.velnevio.mydefaultpname.utils.IntentFactory;
import com.velnevio.primraer2016.R;

final class SlideAccessClickListener implements View.OnClickListener {
    final PresentationDisplayActivity activity;

    public final void onClick(View v) {
        // Without access, only a toast is shown. With access, the presentation opens for the
        // current conference, with false passed to openPresentation.
        if (!IntentFactory.hasAccess(EventScribeApplication.getAccountDetails().getAccountAccessLevel(), activity.getAccessLevel()))
            Toast.makeText(v.getContext(), v.getContext().getResources().getString(R.string.slide_access_level), Toast.LENGTH_LONG).show();
        else
            NavigationHelper.openPresentation(v.getContext(), activity.presentation, activity.getConference(), false);
    }

    SlideAccessClickListener(PresentationDisplayActivity activity) {
        this.activity = activity;
    }
}
