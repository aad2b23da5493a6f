/*
 * Started service that downloads an event's config for the eventId extra and retries on failure.
 * Each intent rebuilds the conference from storage and runs the config task. After a successful
 * update, it runs a follow-up task built from a newly reloaded conference. The config task's
 * result is posted on the EventBus and logged, and a failed or offline attempt re-sends the intent
 * after three seconds with a higher retryCounter.
 */
package com.velnevio.mydefaultpname.config;

import android.app.IntentService;
import android.content.Intent;
import android.os.IBinder;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.events.DownloadFailureEvent;
import com.velnevio.mydefaultpname.events.DownloadSuccessEvent;
import com.velnevio.mydefaultpname.network.DownloadTask;
import com.velnevio.mydefaultpname.network.TaskFactory;
import com.velnevio.mydefaultpname.reporting.ReportingLogger;
import com.velnevio.mydefaultpname.utils.DownloadTypeNames;
import com.velnevio.mydefaultpname.utils.ShareUrlBuilder;

import de.greenrobot.event.EventBus;

public class RetrieveConfigInfoData extends IntentService {
    public RetrieveConfigInfoData() {
        super("RetrieveConfigInfoData");
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Conference conference = Conference.getConference(intent.getStringExtra("eventId"));
        // A missing retryCounter counts as the first attempt, 0.
        int counter = intent.getIntExtra("retryCounter", 0);
        if (ShareUrlBuilder.isOnline(getApplicationContext())) {
            DownloadTask configTask = TaskFactory.create(8, conference);
            boolean configUpdated = configTask.download();

            if (configUpdated) {
                String eventId = conference.getEventId();
                ConfigInfoDao configInfoDao = new ConfigInfoDao(getApplication());
                QueryParams params = new QueryParams();
                params.addEquals("appEventID", eventId);
                configInfoDao.find(params);

                // Follow-up download with the freshly loaded conference
                DownloadTask homeScreenTask = TaskFactory.create(23, Conference.getConference(conference.getEventId()));
                if (homeScreenTask.shouldDownload()) {
                    homeScreenTask.download();
                }
            }

            // Success or failure is reported only when the config task says it should download.
            if (configTask.shouldDownload()) {
                String status = "success";
                if (configUpdated) {
                    EventBus.getDefault().post(new DownloadSuccessEvent(8));
                } else {
                    status = "failed";
                    EventBus.getDefault().post(new DownloadFailureEvent(8));
                }

                String downloadType = DownloadTypeNames.getName(8);
                ReportingLogger.log(String.format("%s downloaded status - %s", downloadType, status));
            }

            // Retries stop once the counter reaches 3. An intent with counter 0 can lead to
            // attempts 1, 2 and 3, so each chain makes at most four tries.
            if (!configUpdated && counter < 3) {
                waitAndRetry(conference, counter + 1);
            }
        } else if (counter < 3) {
            waitAndRetry(conference, counter + 1);
        }
    }

    private void waitAndRetry(Conference conference, int attempt) {
        try {
            // Sleeping blocks the service's single worker thread, so other queued intents wait as
            // well. An interruption still leads to a restart.
            Thread.sleep(3000L);
            restartService(conference, attempt);
        } catch (InterruptedException e) {
            restartService(conference, attempt);
        }
    }

    private void restartService(Conference conference, int attempt) {
        // Only the event id and attempt number are carried over, so the next attempt reloads the
        // conference from storage. This needs the app part to be present.
        Intent i = new Intent(this, RetrieveConfigInfoData.class);
        i.putExtra("eventId", conference.getEventId());
        i.putExtra("retryCounter", attempt);
        this.startService(i);
    }
}
