package com.velnevio.mydefaultpname;

final class ScrollToTopTask implements Runnable {
    final PresentationDisplayActivity activity;

    ScrollToTopTask(PresentationDisplayActivity presentationdisplayactivity) {
        activity = presentationdisplayactivity;
    }

    public final void run() {
        activity.scrollview.scrollTo(0, 0);
    }
}
