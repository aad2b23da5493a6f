/*
 * Starts AutoSyncService for the configured event once more than thirty minutes have passed since
 * the log's last recorded run. This interval is fixed in SyncScheduler and is not read from the
 * config.
 */
package com.velnevio.mydefaultpname.background;

import android.content.Context;
import android.content.Intent;

import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.service.AutoSyncService;

final class AutoSyncTask implements DownloadTask {

    final SyncScheduler scheduler;
    final BackgroundLog log;

    AutoSyncTask(SyncScheduler scheduler, BackgroundLog log) {
        this.scheduler = scheduler;
        this.log = log;
    }

    @Override
    public boolean isDue() {
        return SyncScheduler.isExpired(log.getLastDownloadedTimestamp(), SyncScheduler.THIRTY_MINUTES_MILLIS);
    }

    @Override
    public void run() {
        Context context = scheduler.context;
        ConfigInfo configInfo = scheduler.config;

        String eventId = configInfo.getAppEventID();
        Intent intent = new Intent(context, AutoSyncService.class);
        // The event id goes under "conferenceId", not the "eventId" key that createDownloadIntent
        // uses, so the receiving service must read this key.
        intent.putExtra("conferenceId", eventId);
        context.startService(intent);
    }
}
