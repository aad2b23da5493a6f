package com.velnevio.mydefaultpname.background;

/**
 * A download task to run, that wraps the original
 * download task to record each time the task runs.
 */
final class RecordingTask implements DownloadTask {

    final SyncScheduler scheduler;
    final DownloadTask task;
    final BackgroundLog log;

    RecordingTask(SyncScheduler scheduler, DownloadTask task, BackgroundLog log) {
        this.scheduler = scheduler;
        this.task = task;
        this.log = log;
    }

    @Override
    public boolean isDue() {
        // Whether the task is due is decided entirely by the wrapped task.
        return task.isDue();
    }

    @Override
    public void run() {
        // The timestamp is saved before the wrapped task starts, so a run that fails still waits a
        // full interval before it is due again.
        log.setLastDownloadedTimestamp(System.currentTimeMillis());
        scheduler.logManager.update(log);
        task.run();
    }
}
