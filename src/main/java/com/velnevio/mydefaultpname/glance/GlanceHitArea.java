/*
 * Pairs an event with its on-screen rectangle. Bounds start null, and gesture hit tests skip the
 * area until they are set.
 */
package com.velnevio.mydefaultpname.glance;

import android.graphics.RectF;

final class GlanceHitArea {
    public RectF bounds;
    public GlanceEvent event;
    final GlanceView view;

    public GlanceHitArea(GlanceView view, GlanceEvent glanceEvent) {
        this.view = view;
        this.event = glanceEvent;
        this.bounds = null;
    }
}
