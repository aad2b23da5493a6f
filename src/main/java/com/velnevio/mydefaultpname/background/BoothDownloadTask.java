/*
 * Starts the booth download service for the configured event with download type 5. It becomes due
 * once the log's last recorded run is older than the config's update timer for argument 4.
 */
package com.velnevio.mydefaultpname.background;

import android.content.Intent;

import com.velnevio.mydefaultpname.booths.BoothDownloaderService;

final class BoothDownloadTask implements DownloadTask {

    final SyncScheduler scheduler;
    final BackgroundLog log;

    BoothDownloadTask(SyncScheduler scheduler, BackgroundLog log) {
        this.scheduler = scheduler;
        this.log = log;
    }

    @Override
    public boolean isDue() {
        return SyncScheduler.isExpired(log.getLastDownloadedTimestamp(), scheduler.config.getUpdateTimer(4));
    }

    @Override
    public void run() {
        Intent intent = SyncScheduler.createDownloadIntent(scheduler.context, BoothDownloaderService.class, scheduler.config.getAppEventID(), 5);
        scheduler.context.startService(intent);
    }
}
