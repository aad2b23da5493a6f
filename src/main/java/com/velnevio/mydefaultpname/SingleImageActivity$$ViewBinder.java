/*
 * Connects SingleImageActivity's progressBar and image fields to the views with those IDs;
 * findRequiredView fails, naming the quoted field, if a view is absent.
 */
package com.velnevio.mydefaultpname;

import android.view.View;

import butterknife.ButterKnife;

import com.velnevio.primraer2016.R;

public class SingleImageActivity$$ViewBinder<T extends SingleImageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.image_iv, "field 'image'");
    target.image = finder.castView(view, R.id.image_iv, "field 'image'");
  }

  /**
   * Clearing both fields drops the activity's references to its views.
   */
  @Override public void unbind(T target) {
    target.progressBar = null;
    target.image = null;
  }
}
