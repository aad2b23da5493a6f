package com.velnevio.mydefaultpname.background;

/**
 * The default task that no-ops when run.
 */
final class NoOpTask implements DownloadTask {

    final SyncScheduler scheduler;

    NoOpTask(SyncScheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public boolean isDue() {
        // Always false, so callers that check isDue() never run it.
        return false;
    }

    @Override
    public void run() {
    }
}
