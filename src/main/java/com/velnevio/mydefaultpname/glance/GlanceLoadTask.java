/*
 * Loads presentations off the main thread and turns each one into a GlanceEvent. onPreExecute
 * shows loading. doInBackground builds the events in source order and appends each one's start-day
 * label to the activity's days. Unless the task is cancelled, onPostExecute stores the list on the
 * activity, gives it to the view and signals the activity.
 */
package com.velnevio.mydefaultpname.glance;

import android.os.AsyncTask;

import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.velnevio.mydefaultpname.utils.StringUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

final class GlanceLoadTask extends AsyncTask {
    final GlanceActivity activity;

    GlanceLoadTask(GlanceActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final void onPreExecute() {
        this.activity.showLoading();
    }

    @Override
    protected final List<GlanceEvent> doInBackground(Object... params) {
        List<Presentation> presentations = this.activity.getPresentations();
        List<GlanceEvent> events = new ArrayList<GlanceEvent>(presentations.size());
        Calendar calendar = Calendar.getInstance();
        int size = presentations.size();
        for (int i = 0; i < size; i++) {
            PresentationData presentationData = presentations.get(i);
            // Start and end times are parsed from strings with Long.parseLong, so a non-numeric
            // value throws and fails the task. The bookmark flag sets highlighting.
            GlanceEventBuilder builder = new GlanceEventBuilder().withEventId(presentationData.getId()).withBackgroundColor(presentationData.getTrackBG()).withTitle(presentationData.getTitle()).withLeftLabel(presentationData.getRoom()).withStartMillis(this.activity.timeConverter.toMillis(Long.parseLong(presentationData.getStartUNIX()))).withEndMillis(this.activity.timeConverter.toMillis(Long.parseLong(presentationData.getEndUNIX()))).withHighlighted(StringUtils.isTrue(presentationData.getBookmarked()));
            events.add(new GlanceEvent(builder));
            calendar.setTimeInMillis(this.activity.timeConverter.toMillis(Long.parseLong(presentationData.getStartUNIX())));
            // One label is added per presentation, so a day with three presentations appears three
            // times; duplicates are not removed here.
            this.activity.days.add(this.activity.dayFormat.format(calendar.getTime()));
        }
        return events;
    }

    @Override
    protected final void onPostExecute(Object result) {
        List<GlanceEvent> list = (List<GlanceEvent>) result;
        // A cancelled task leaves the activity's events and the view unchanged.
        if (!isCancelled()) {
            this.activity.events = list;
            this.activity.glanceView.setEvents(this.activity.events);
            this.activity.onEventsLoaded();
        }
    }
}
