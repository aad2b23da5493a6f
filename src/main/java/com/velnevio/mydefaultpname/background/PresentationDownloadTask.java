/*
 * Starts the presentation download service for the configured event with download type 1. It
 * becomes due once the log's last recorded run is older than the config's update timer for
 * argument 2.
 */
package com.velnevio.mydefaultpname.background;

import android.content.Intent;

import com.velnevio.mydefaultpname.presentations.PresentationDownloaderService;

final class PresentationDownloadTask implements DownloadTask {

    final SyncScheduler scheduler;
    final BackgroundLog log;

    PresentationDownloadTask(SyncScheduler scheduler, BackgroundLog log) {
        this.scheduler = scheduler;
        this.log = log;
    }

    @Override
    public boolean isDue() {
        return SyncScheduler.isExpired(log.getLastDownloadedTimestamp(), scheduler.config.getUpdateTimer(2));
    }

    @Override
    public void run() {
        Intent intent = SyncScheduler.createDownloadIntent(scheduler.context, PresentationDownloaderService.class, scheduler.config.getAppEventID(), 1);
        scheduler.context.startService(intent);
    }
}
