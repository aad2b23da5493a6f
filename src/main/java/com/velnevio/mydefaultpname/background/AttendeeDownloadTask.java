/*
 * Starts the attendee download service for the configured event with download type 4. It becomes
 * due once the last recorded run is older than the config's update timer for argument 5. isDue
 * only reads the timestamp; SyncScheduler's recording wrapper stamps it when the task runs.
 */
package com.velnevio.mydefaultpname.background;

import android.content.Intent;

import com.velnevio.mydefaultpname.attendees.AttendeeDownloaderService;

final class AttendeeDownloadTask implements DownloadTask {

    final SyncScheduler scheduler;
    final BackgroundLog log;

    AttendeeDownloadTask(SyncScheduler scheduler, BackgroundLog log) {
        this.scheduler = scheduler;
        this.log = log;
    }

    @Override
    public boolean isDue() {
        return SyncScheduler.isExpired(log.getLastDownloadedTimestamp(), scheduler.config.getUpdateTimer(5));
    }

    @Override
    public void run() {
        Intent intent = SyncScheduler.createDownloadIntent(scheduler.context, AttendeeDownloaderService.class, scheduler.config.getAppEventID(), 4);
        scheduler.context.startService(intent);
    }
}
