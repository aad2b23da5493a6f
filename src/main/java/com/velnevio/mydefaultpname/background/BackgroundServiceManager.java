/*
 * Runs one sync pass on the IntentService worker thread for the event id that startSync passes in.
 * It looks up the event's config, makes sure background log rows exist, then asks SyncScheduler
 * for a task for each row and runs the ones that are due. If no config matches the event id, the
 * pass does nothing.
 */
package com.velnevio.mydefaultpname.background;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.config.ConfigInfoDao;
import com.velnevio.mydefaultpname.database.QueryParams;

import java.util.List;

public class BackgroundServiceManager extends IntentService {

    public BackgroundServiceManager() {
        super("BackgroundServiceManager");
    }

    /**
     * Starts the background sync service for the given event.
     */
    public static void startSync(Context ctx, String eventId) {
        Intent intent = new Intent(ctx, BackgroundServiceManager.class);
        // This key must match the one read in onHandleIntent.
        intent.putExtra("eventIdExtra", eventId);
        ctx.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        ConfigInfoDao configInfoDao = new ConfigInfoDao(getApplicationContext());
        QueryParams params = new QueryParams();
        String eventId = intent.getStringExtra("eventIdExtra");
        params.addEquals("appEventID", eventId);
        ConfigInfo configInfo = configInfoDao.findFirst(params);

        if (configInfo != null) {
            BackgroundLogManager logManager = new BackgroundLogManager(getApplicationContext());
            // The same params, which filter on appEventID, work here too because BackgroundLog has
            // an appEventID column.
            List<BackgroundLog> logs = logManager.find(params);

            // create a log for each service if none exist for this conference
            if (logs.isEmpty()) {
                queueLog(logManager, configInfo, "Analytics");
                queueLog(logManager, configInfo, "Presentations");
                queueLog(logManager, configInfo, "Posters");
                queueLog(logManager, configInfo, "Attendees");
                queueLog(logManager, configInfo, "McLippert");
                queueLog(logManager, configInfo, "Leaderboard");
                queueLog(logManager, configInfo, "Config");
                queueLog(logManager, configInfo, "AutoSync");
                queueLog(logManager, configInfo, "Exhibitors");
                // Reading the rows back gives the loop the stored records with their generated
                // ids, which the later timestamp updates depend on.
                logs = logManager.find(params);
            }
            // run every task that is due
            SyncScheduler scheduler = new SyncScheduler(getApplicationContext(), logManager, configInfo);
            // Tasks run one after another in list order; each started service does its own work
            // apart from this loop.
            for (int i = 0; i < logs.size(); i++) {
                DownloadTask task = scheduler.createTask(logs.get(i));
                if (task.isDue()) {
                    task.run();
                }
            }
        }
    }

    private static void queueLog(BackgroundLogManager logManager, ConfigInfo configInfo, String service) {
        BackgroundLog log = new BackgroundLog();
        log.setServiceType(service);
        log.setAppClientID(configInfo.getAppClientID());
        log.setAppEventID(configInfo.getAppEventID());
        log.setLastDownloadedTimestamp(0); // never downloaded: the first sync downloads the event's data
        logManager.insert(log);
    }
}
