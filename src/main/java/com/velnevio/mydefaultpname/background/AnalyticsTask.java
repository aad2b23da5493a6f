/*
 * Background task that starts the Analytics service for the configured event. It becomes due once
 * the time since the log's last recorded run exceeds the config's update timer for argument 1.
 */
package com.velnevio.mydefaultpname.background;

import com.velnevio.mydefaultpname.service.Analytics;

final class AnalyticsTask implements DownloadTask {

    final SyncScheduler scheduler;
    final BackgroundLog log;

    AnalyticsTask(SyncScheduler scheduler, BackgroundLog log) {
        this.scheduler = scheduler;
        this.log = log;
    }

    @Override
    public boolean isDue() {
        return SyncScheduler.isExpired(log.getLastDownloadedTimestamp(), scheduler.config.getUpdateTimer(1));
    }

    @Override
    public void run() {
        scheduler.context.startService(Analytics.createIntent(scheduler.context, scheduler.config.getAppEventID()));
    }
}
