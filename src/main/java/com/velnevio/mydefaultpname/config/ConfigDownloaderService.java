/*
 * Runs after the base data retrieval has handled an intent. It rebuilds the conference for the
 * intent's eventId extra, refreshes navigation from it and, when an account is stored, starts a
 * service to update that account.
 */
package com.velnevio.mydefaultpname.config;

import android.content.Intent;

import com.velnevio.mydefaultpname.account.AccountUpdaterService;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.navigation.NavigationHelper;
import com.velnevio.mydefaultpname.service.RetrieveData;

public class ConfigDownloaderService extends RetrieveData {
    @Override
    protected void onHandleIntent(Intent intent) {
        super.onHandleIntent(intent);
        // Reload the Conference object
        Conference conference = Conference.getConference(intent.getStringExtra("eventId"));

        NavigationHelper.updateNavigation(getApplicationContext(), conference);

        // Pull an updated account object if available
        if (conference.getAccount() != null) {
            startService(AccountUpdaterService.createIntent(getApplicationContext(), conference.getAccount()));
        }
    }
}
