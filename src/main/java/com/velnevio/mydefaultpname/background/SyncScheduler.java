/*
 * Maps each background log row to the task that syncs its service type. It holds the context, log
 * manager and config, which the tasks read through package-private fields. Known types are wrapped
 * so that running them first stamps the log with the current time and saves it. isExpired and
 * createDownloadIntent are the shared helpers for the tasks' due checks and service intents.
 */
package com.velnevio.mydefaultpname.background;

import android.content.Context;
import android.content.Intent;

import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.reporting.ReportingException;
import com.crashlytics.android.Crashlytics;

import java.util.concurrent.TimeUnit;

/**
 * Creates the background task for a background log entry; each task
 * records in the log when it runs.
 */
public final class SyncScheduler {
    /**
     * Fixed intervals for tasks whose period is not read from the config: 1,800,000, 300,000 and
     * 3,600,000 ms.
     */
    static final long THIRTY_MINUTES_MILLIS = TimeUnit.MINUTES.toMillis(30);
    static final long FIVE_MINUTES_MILLIS = TimeUnit.MINUTES.toMillis(5);
    static final long SIXTY_MINUTES_MILLIS = TimeUnit.MINUTES.toMillis(60);

    Context context;
    BackgroundLogManager logManager;
    ConfigInfo config;

    SyncScheduler(Context context, BackgroundLogManager logManager, ConfigInfo config) {
        this.context = context;
        this.logManager = logManager;
        this.config = config;
    }

    /**
     * A switch on a String calls its hashCode, so a log with a null service type throws
     * NullPointerException here instead of reaching default.
     */
    final DownloadTask createTask(BackgroundLog log) {
        DownloadTask result;

        switch (log.getServiceType()) {
            case "AutoSync":
                result = recordTask(log, new AutoSyncTask(this, log));
                break;
            case "Analytics":
                result = recordTask(log, new AnalyticsTask(this, log));
                break;
            case "Attendees":
                result = recordTask(log, new AttendeeDownloadTask(this, log));
                break;
            case "Config":
                result = recordTask(log, new ConfigDownloadTask(this, log));
                break;
            case "Exhibitors":
                result = recordTask(log, new BoothDownloadTask(this, log));
                break;
            case "Leaderboard":
                result = recordTask(log, new LeaderboardDownloadTask(this, log));
                break;
            case "McLippert":
                result = recordTask(log, new McLippertCheckTask(this, log));
                break;
            case "Posters":
                result = recordTask(log, new PosterDownloadTask(this, log));
                break;
            case "Presentations":
                result = recordTask(log, new PresentationDownloadTask(this, log));
                break;
            // Unknown types are reported to Crashlytics and get a NoOpTask. That task is never due
            // and is not wrapped, so its log timestamp is never updated.
            default:
                Crashlytics.logException(new ReportingException("Invalid background log requested: " + log.getServiceType()));
                result = new NoOpTask(this);
                break;
        }

        return result;
    }

    /**
     * The wrapper saves the new timestamp before it delegates, so a run counts as done even if the
     * started service later fails, until the interval passes again.
     */
    private DownloadTask recordTask(BackgroundLog log, DownloadTask task) {
        return new RecordingTask(this, task, log);
    }

    /**
     * Example: lastDownload 0, as in a newly created log, gives roughly the current epoch time in
     * ms, far above any interval, so the task is due. A run 10 minutes ago gives 600,000, which is
     * not above 1,800,000. The test is strict, so exactly one elapsed interval does not yet count
     * as expired.
     */
    static boolean isExpired(long lastDownload, long interval) {
        long sinceLastDownload = System.currentTimeMillis() - lastDownload;
        return sinceLastDownload > interval;
    }

    /**
     * Download services get the event id under "eventId" and the numeric type under
     * "downloadTypeExtra"; serviceClass is a raw Class.
     */
    static Intent createDownloadIntent(Context context, Class serviceClass, String eventId, int downloadType) {
        Intent intent = new Intent(context, serviceClass);
        intent.putExtra("eventId", eventId);
        intent.putExtra("downloadTypeExtra", downloadType);
        return intent;
    }
}
