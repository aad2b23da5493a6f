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
            SettingsActivity.access$4300().setManualSyncPref(SettingsActivity.access$4100().isManualSyncPref() ^ true);
            break;

        case 2: // '\002'
            activity.shareInfoItem.toggleChecked();
            AppUserDao appuserdao = new AppUserDao(activity.getApplicationContext(), activity.getDbHelper());
            AppUser appuser = appuserdao.find(SettingsActivity.access$4900().getAccountID());
            if(FlagUtils.isEnabled(SettingsActivity.access$5000().getAccountShareFlag()))
            {
                if(appuser != null)
                {
                    appuser.setShareStatus("0");
                    appuserdao.update(appuser);
                }
                SettingsActivity.access$5100().setAccountShareFlag("0");
            } else
            {
                if(appuser != null)
                {
                    appuser.setShareStatus("1");
                    appuserdao.update(appuser);
                }
                SettingsActivity.access$5200().setAccountShareFlag("1");
            }
            SettingsActivity.access$5300().setShareProfilePosted(false);
            SettingsActivity.access$3800(activity);
            break;

        case 3: // '\003'
            activity.saveAudioItem.toggleChecked();
            SettingsActivity.access$4500().setSaveAudioFiles(SettingsActivity.access$4400().isSaveAudioFiles() ^ true);
            break;

        case 4: // '\004'
            activity.autoPlayItem.toggleChecked();
            SettingsActivity.access$4700().setAutoPlayAudio(SettingsActivity.access$4600().isAutoPlayAudio() ^ true);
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
            activity.accountHelper.save(SettingsActivity.access$4800());
    }
}
