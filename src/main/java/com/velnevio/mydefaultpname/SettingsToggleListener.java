package com.velnevio.mydefaultpname;

import android.view.View;
import android.widget.CompoundButton;

import com.velnevio.mydefaultpname.appusers.AppUser;
import com.velnevio.mydefaultpname.appusers.AppUserDao;
import com.velnevio.mydefaultpname.utils.FlagUtils;

public final class SettingsToggleListener implements android.view.View.OnClickListener, android.widget.CompoundButton.OnCheckedChangeListener {
    final SettingsActivity activity;

    private int action;

    public final void onCheckedChanged(CompoundButton compoundButton, boolean flag) {
        onClick(compoundButton);
    }

    public SettingsToggleListener(SettingsActivity activity2, int i) {
        this.activity = activity2;
        action = 0;
        action = i;
    }

    public final void onClick(View v) {
        switch(action)
        {
        default:
            break;

        case 1: // '\001'
            activity.manualSyncItem.toggleChecked();
            EventScribeApplication.getAccountDetails().setManualSyncPref(EventScribeApplication.getAccountDetails().isManualSyncPref() ^ true);
            break;

        case 2: // '\002'
            activity.shareInfoItem.toggleChecked();
            AppUserDao appuserdao = new AppUserDao(activity.getApplicationContext(), activity.getConference());
            AppUser appuser = appuserdao.find(EventScribeApplication.getAccountDetails().getAccountID());
            if(FlagUtils.isEnabled(EventScribeApplication.getAccountDetails().getAccountShareFlag()))
            {
                if(appuser != null)
                {
                    appuser.setShareStatus("0");
                    appuserdao.update(appuser);
                }
                EventScribeApplication.getAccountDetails().setAccountShareFlag("0");
            } else
            {
                if(appuser != null)
                {
                    appuser.setShareStatus("1");
                    appuserdao.update(appuser);
                }
                EventScribeApplication.getAccountDetails().setAccountShareFlag("1");
            }
            EventScribeApplication.getAccountDetails().setShareProfilePosted(false);
            SettingsActivity.syncAccountDetails(activity);
            break;

        case 3: // '\003'
            activity.saveAudioItem.toggleChecked();
            EventScribeApplication.getAccountDetails().setSaveAudioFiles(EventScribeApplication.getAccountDetails().isSaveAudioFiles() ^ true);
            break;

        case 4: // '\004'
            activity.autoPlayItem.toggleChecked();
            EventScribeApplication.getAccountDetails().setAutoPlayAudio(EventScribeApplication.getAccountDetails().isAutoPlayAudio() ^ true);
            break;

        case 5: // '\005'
            activity.retinaSlidesItem.toggleChecked();
            activity.settingsInfo.setRetinaSlidesWhenAvailable(activity.settingsInfo.isRetinaSlidesWhenAvailable() ^ true);
            activity.settingsInfo.setRetinaSlidesOptionSet(true);
            break;

        case 6: // '\006'
            activity.cellDownloadItem.toggleChecked();
            activity.settingsInfo.setWifiOnly(activity.settingsInfo.isWifiOnly() ^ true);
            activity.settingsInfo.setWifiDownloadSet(true);
            break;
        }
            activity.settingsStore.save(activity.settingsInfo);
            EventScribeApplication.setSettingsInfo(activity.settingsInfo);
            activity.accountHelper.save(EventScribeApplication.getAccountDetails());
    }
}
