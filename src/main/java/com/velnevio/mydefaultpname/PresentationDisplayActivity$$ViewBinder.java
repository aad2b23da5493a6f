package com.velnevio.mydefaultpname;

import android.view.View;

import butterknife.ButterKnife;

import com.velnevio.primraer2016.R;

public class PresentationDisplayActivity$$ViewBinder<T extends PresentationDisplayActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when a view is missing, naming the field, so every one of these IDs
   * must be in the activity's layout. castView converts each view to the type of its field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_slides, "field 'thumbnail'");
    target.thumbnail = finder.castView(view, R.id.img_slides, "field 'thumbnail'");
    view = finder.findRequiredView(source, R.id.sponsor_footer, "field 'sponsorFooter'");
    target.sponsorFooter = finder.castView(view, R.id.sponsor_footer, "field 'sponsorFooter'");
    view = finder.findRequiredView(source, R.id.about_presentation, "field 'about_presentation'");
    target.about_presentation = finder.castView(view, R.id.about_presentation, "field 'about_presentation'");
    view = finder.findRequiredView(source, R.id.presenter_holder_ll, "field 'presenterHolder'");
    target.presenterHolder = finder.castView(view, R.id.presenter_holder_ll, "field 'presenterHolder'");
    view = finder.findRequiredView(source, R.id.sponsors, "field 'sponsorsView'");
    target.sponsorsView = finder.castView(view, R.id.sponsors, "field 'sponsorsView'");
    view = finder.findRequiredView(source, R.id.sponsored_by, "field 'sponsoredByLabel'");
    target.sponsoredByLabel = finder.castView(view, R.id.sponsored_by, "field 'sponsoredByLabel'");
    view = finder.findRequiredView(source, R.id.session_tv, "field 'session'");
    target.session = finder.castView(view, R.id.session_tv, "field 'session'");
    view = finder.findRequiredView(source, R.id.track_banner_tv, "field 'track'");
    target.track = finder.castView(view, R.id.track_banner_tv, "field 'track'");
    view = finder.findRequiredView(source, R.id.date, "field 'date'");
    target.date = finder.castView(view, R.id.date, "field 'date'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.location, "field 'location'");
    target.location = finder.castView(view, R.id.location, "field 'location'");
    view = finder.findRequiredView(source, R.id.slide_count, "field 'slideCountDisplay'");
    target.slideCountDisplay = finder.castView(view, R.id.slide_count, "field 'slideCountDisplay'");
    view = finder.findRequiredView(source, R.id.customPresFieldsTV, "field 'customPresFieldsTV'");
    target.customPresFieldsTV = finder.castView(view, R.id.customPresFieldsTV, "field 'customPresFieldsTV'");
    view = finder.findRequiredView(source, R.id.badge_holder_ll, "field 'badgeHolder'");
    target.badgeHolder = finder.castView(view, R.id.badge_holder_ll, "field 'badgeHolder'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    target.scrollview = finder.castView(view, R.id.scrollview, "field 'scrollview'");
  }

  /**
   * Clears every bound field so the target no longer holds the views. A field added to bind must
   * also be cleared here.
   */
  @Override public void unbind(T target) {
    target.thumbnail = null;
    target.sponsorFooter = null;
    target.about_presentation = null;
    target.presenterHolder = null;
    target.sponsorsView = null;
    target.sponsoredByLabel = null;
    target.session = null;
    target.track = null;
    target.date = null;
    target.time = null;
    target.location = null;
    target.slideCountDisplay = null;
    target.customPresFieldsTV = null;
    target.badgeHolder = null;
    target.title = null;
    target.scrollview = null;
  }
}
