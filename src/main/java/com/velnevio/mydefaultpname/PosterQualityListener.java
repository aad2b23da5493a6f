/*
 * Single-choice handler for poster quality. It maps the chosen index to a quality string, saves
 * the account details through the activity's account helper, publishes them to the application and
 * closes the dialog.
 */
package com.velnevio.mydefaultpname;

import android.content.DialogInterface;

import com.velnevio.mydefaultpname.account.AccountDetails;

final class PosterQualityListener
        implements DialogInterface.OnClickListener {
    final SettingsActivity activity;

    public final void onClick(DialogInterface dialogInterface, int which) {
                            AccountDetails info = EventScribeApplication.getAccountDetails();
                            // Index 0 gives "0800", 1 gives "2400" and 2 gives "3200". Any other
                            // index leaves the quality as it was, but the details are still saved
                            // and published.
                            if(which == 0)
                                info.setPosterQuality("0800");
                            else if(which == 1)
                                info.setPosterQuality("2400");
                            else
                            if(which == 2)
                                info.setPosterQuality("3200");
                            activity.accountHelper.save(info);
                            EventScribeApplication.setAccountDetails(info);
                            dialogInterface.dismiss();
    }

    PosterQualityListener(SettingsActivity activity) {
        this.activity = activity;
    }
}
