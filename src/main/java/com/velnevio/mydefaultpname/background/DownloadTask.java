package com.velnevio.mydefaultpname.background;

/**
 * A background sync task that runs once it is due.
 */
public interface DownloadTask {

    /**
     * Callers run a task only after isDue() returns true.
     */
    boolean isDue();
    void run();
}
