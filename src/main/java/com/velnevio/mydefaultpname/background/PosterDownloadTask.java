/*
 * Starts the poster download service for the configured event with download type 2. It becomes due
 * once the log's last recorded run is older than the config's update timer for argument 3.
 */
package com.velnevio.mydefaultpname.background;

import android.content.Intent;

import com.velnevio.mydefaultpname.posters.PosterDownloaderService;

final class PosterDownloadTask implements DownloadTask {

    final SyncScheduler scheduler;
    final BackgroundLog log;

    PosterDownloadTask(SyncScheduler scheduler, BackgroundLog log) {
        this.scheduler = scheduler;
        this.log = log;
    }

    @Override
    public boolean isDue() {
        return SyncScheduler.isExpired(log.getLastDownloadedTimestamp(), scheduler.config.getUpdateTimer(3));
    }

    @Override
    public void run() {
        Intent intent = SyncScheduler.createDownloadIntent(scheduler.context, PosterDownloaderService.class, scheduler.config.getAppEventID(), 2);
        scheduler.context.startService(intent);
    }
}
