/*
 * Starts the config download service for the configured event with download type 8. It becomes due
 * once the log's last recorded run is older than the config's update timer for argument 1, the
 * same timer argument the analytics task uses.
 */
package com.velnevio.mydefaultpname.background;

import android.content.Intent;

import com.velnevio.mydefaultpname.config.ConfigDownloaderService;

final class ConfigDownloadTask implements DownloadTask {

    final SyncScheduler scheduler;
    final BackgroundLog log;

    ConfigDownloadTask(SyncScheduler scheduler, BackgroundLog log) {
        this.scheduler = scheduler;
        this.log = log;
    }

    @Override
    public boolean isDue() {
        return SyncScheduler.isExpired(log.getLastDownloadedTimestamp(), scheduler.config.getUpdateTimer(1));
    }

    @Override
    public void run() {
        Intent intent = SyncScheduler.createDownloadIntent(scheduler.context, ConfigDownloaderService.class, scheduler.config.getAppEventID(), 8);
        scheduler.context.startService(intent);
    }
}
