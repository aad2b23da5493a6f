/*
 * Binds SponsorScreenActivity's ad image, progress bar and root layout to their views by id.
 * Butter Knife fails with an error naming the field if a required view is missing. unbind clears
 * the three fields again.
 */
package com.velnevio.mydefaultpname.tiles.sponsors;

import android.view.View;

import butterknife.ButterKnife;

import com.velnevio.primraer2016.R;

// Generated code from Butter Knife. Do not modify!
public class SponsorScreenActivity$$ViewBinder<T extends com.velnevio.mydefaultpname.tiles.sponsors.SponsorScreenActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ad_iv, "field 'ad'");
    target.ad = finder.castView(view, R.id.ad_iv, "field 'ad'");
    view = finder.findRequiredView(source, R.id.ad_progress, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.ad_progress, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.root_layout, "field 'rootLayout'");
    target.rootLayout = finder.castView(view, R.id.root_layout, "field 'rootLayout'");
  }

  /**
   * Nulling the fields lets the views be released once the target is unbound.
   */
  @Override public void unbind(T target) {
    target.ad = null;
    target.progressBar = null;
    target.rootLayout = null;
  }
}
