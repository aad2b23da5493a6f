/*
 * Callback that receives the event under a tap or long press.
 */
package com.velnevio.mydefaultpname.glance;

public interface GlanceEventClickListener {
    void onEventClick(GlanceEvent glanceEvent);
}
