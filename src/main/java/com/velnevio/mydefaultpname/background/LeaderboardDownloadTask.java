/*
 * Starts the booth download service with download type 21, so this sync goes through the same
 * service as exhibitors with a different type. It becomes due after a fixed sixty minutes instead
 * of a config timer.
 */
package com.velnevio.mydefaultpname.background;

import android.content.Intent;

import com.velnevio.mydefaultpname.booths.BoothDownloaderService;

final class LeaderboardDownloadTask implements DownloadTask {

    final SyncScheduler scheduler;
    final BackgroundLog log;

    LeaderboardDownloadTask(SyncScheduler scheduler, BackgroundLog log) {
        this.scheduler = scheduler;
        this.log = log;
    }

    @Override
    public boolean isDue() {
        return SyncScheduler.isExpired(log.getLastDownloadedTimestamp(), SyncScheduler.SIXTY_MINUTES_MILLIS);
    }

    @Override
    public void run() {
        Intent intent = SyncScheduler.createDownloadIntent(scheduler.context, BoothDownloaderService.class, scheduler.config.getAppEventID(), 21);
        scheduler.context.startService(intent);
    }
}
