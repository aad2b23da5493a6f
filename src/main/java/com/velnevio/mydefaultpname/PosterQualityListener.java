package com.velnevio.mydefaultpname;

import android.content.DialogInterface;

import com.velnevio.mydefaultpname.account.AccountDetails;

final class PosterQualityListener
        implements android.content.DialogInterface.OnClickListener {
    final SettingsActivity activity;

    public final void onClick(DialogInterface dialogInterface, int i) {
                            AccountDetails info = EventScribeApplication.getAccountDetails();
                            if(i == 0)
                                info.setPosterQuality("0800");
                            else if(i == 1)
                                info.setPosterQuality("2400");
                            else
                            if(i == 2)
                                info.setPosterQuality("3200");
                            activity.accountHelper.save(info);
                            EventScribeApplication.setAccountDetails(info);
                            dialogInterface.dismiss();
    }

    PosterQualityListener(SettingsActivity settingsactivity) {
        this.activity = settingsactivity;
    }
}
