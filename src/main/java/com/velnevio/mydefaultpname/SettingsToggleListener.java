/*
 * Handles a settings toggle, whether from a click or a checkbox change. The action code chooses
 * which row to flip, and the matching preference is inverted in the application's account details
 * or in the activity's settings info. Both stores are then saved.
 */
package com.velnevio.mydefaultpname;

import android.view.View;
import android.widget.CompoundButton;

import com.velnevio.mydefaultpname.appusers.AppUser;
import com.velnevio.mydefaultpname.appusers.AppUserDao;
import com.velnevio.mydefaultpname.utils.StringUtils;

public final class SettingsToggleListener implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    final SettingsActivity activity;

    /**
     * Codes 1 to 6 select a setting. Any other code changes nothing, but the saves at the end
     * still run.
     */
    private int action;

    /**
     * A checkbox change is routed through onClick. The isChecked value is not used, and the stored
     * preference is simply inverted.
     */
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        onClick(compoundButton);
    }

    public SettingsToggleListener(SettingsActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    public final void onClick(View v) {
        switch(action)
        {
        default:
            break;

        // Cases 1, 3 and 4 flip their row and invert an account-details flag: manual sync, saving
        // audio files and auto-play audio.
        case 1:
            activity.manualSyncItem.toggleChecked();
            EventScribeApplication.getAccountDetails().setManualSyncPref(!EventScribeApplication.getAccountDetails().isManualSyncPref());
            break;

        // Profile sharing: the current account share flag sets the direction. If it reads true,
        // the app-user record and the account flag become "0"; otherwise both become "1". When no
        // app user is found, only the record update is skipped.
        case 2:
            activity.shareInfoItem.toggleChecked();
            AppUserDao appuserdao = new AppUserDao(activity.getApplicationContext(), activity.getConference());
            AppUser appuser = appuserdao.findByAccountId(EventScribeApplication.getAccountDetails().getAccountID());
            if(StringUtils.isTrue(EventScribeApplication.getAccountDetails().getAccountShareFlag()))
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
            // Marks the share profile as not posted yet, then syncs the account details so the new
            // sharing state is sent.
            EventScribeApplication.getAccountDetails().setShareProfilePosted(false);
            SettingsActivity.syncAccountDetails(activity);
            break;

        case 3:
            activity.saveAudioItem.toggleChecked();
            EventScribeApplication.getAccountDetails().setSaveAudioFiles(!EventScribeApplication.getAccountDetails().isSaveAudioFiles());
            break;

        case 4:
            activity.autoPlayItem.toggleChecked();
            EventScribeApplication.getAccountDetails().setAutoPlayAudio(!EventScribeApplication.getAccountDetails().isAutoPlayAudio());
            break;

        case 5:
            // Cases 5 and 6 invert a settings-info flag and also record that the user has set that
            // option: retina slides and Wi-Fi only.
            activity.retinaSlidesItem.toggleChecked();
            activity.settingsInfo.setRetinaSlidesWhenAvailable(!activity.settingsInfo.isRetinaSlidesWhenAvailable());
            activity.settingsInfo.setRetinaSlidesOptionSet(true);
            break;

        case 6:
            activity.cellDownloadItem.toggleChecked();
            activity.settingsInfo.setWifiOnly(!activity.settingsInfo.isWifiOnly());
            activity.settingsInfo.setWifiDownloadSet(true);
            break;
        }
            // Runs after every action. Settings are saved and published to the application, and
            // account details are saved, even if only one of them changed.
            activity.settingsStore.save(activity.settingsInfo);
            EventScribeApplication.setSettingsInfo(activity.settingsInfo);
            activity.accountHelper.save(EventScribeApplication.getAccountDetails());
    }
}
