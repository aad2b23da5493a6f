/*
 * Starts the McLippertChecker service once five minutes have passed since the last recorded run,
 * but only while StringUtils.isSet accepts the config's getINetKa value. When it does not, the
 * task is never due, so it never runs and its log timestamp stays unchanged.
 */
package com.velnevio.mydefaultpname.background;

import android.content.Context;
import android.content.Intent;

import com.velnevio.mydefaultpname.service.McLippertChecker;
import com.velnevio.mydefaultpname.utils.StringUtils;

final class McLippertCheckTask implements DownloadTask {

    final SyncScheduler scheduler;
    final BackgroundLog log;

    McLippertCheckTask(SyncScheduler scheduler, BackgroundLog log) {
        this.scheduler = scheduler;
        this.log = log;
    }

    @Override
    public boolean isDue() {
        return StringUtils.isSet(scheduler.config.getINetKa()) && SyncScheduler.isExpired(log.getLastDownloadedTimestamp(), SyncScheduler.FIVE_MINUTES_MILLIS);
    }

    @Override
    public void run() {
        Context context = scheduler.context;

        Intent intent = new Intent(context, McLippertChecker.class);
        context.startService(intent);
    }
}
