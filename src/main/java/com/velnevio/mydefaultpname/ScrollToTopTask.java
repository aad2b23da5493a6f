/*
 * Runnable that scrolls the presentation screen's scroll view back to position (0, 0).
 */
package com.velnevio.mydefaultpname;

final class ScrollToTopTask implements Runnable {
    final PresentationDisplayActivity activity;

    ScrollToTopTask(PresentationDisplayActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        activity.scrollview.scrollTo(0, 0);
    }
}
