/*
 * Connects BodyMassIndexActivity's twelve view fields to the views in its layout. bind looks up
 * each id in the source, casts the view and assigns it to the matching target field, and unbind
 * clears those same twelve fields. The target fields must be non-private so that this class, in
 * the same package, can assign them directly. Every lookup is required, so each id must exist in
 * the inflated layout when bind runs.
 */
package com.velnevio.mydefaultpname.bmi;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.velnevio.primraer2016.R;

public class BodyMassIndexActivity$$ViewBinder<T extends com.velnevio.mydefaultpname.bmi.BodyMassIndexActivity> implements ViewBinder<T> {

  /**
   * findRequiredView fails with an error naming the quoted field when an id is missing, and
   * castView fails when the view's type does not match the field. A layout change that renames or
   * retypes one of these views therefore surfaces here, when bind runs.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.weight_et, "field 'weight'");
    target.weight = finder.castView(view, R.id.weight_et, "field 'weight'");
    view = finder.findRequiredView(source, R.id.height_et, "field 'height'");
    target.height = finder.castView(view, R.id.height_et, "field 'height'");
    view = finder.findRequiredView(source, R.id.results_tv, "field 'results'");
    target.results = finder.castView(view, R.id.results_tv, "field 'results'");
    view = finder.findRequiredView(source, R.id.base_view, "field 'baseView'");
    target.baseView = finder.castView(view, R.id.base_view, "field 'baseView'");
    view = finder.findRequiredView(source, R.id.height_iv, "field 'heightIcon'");
    target.heightIcon = finder.castView(view, R.id.height_iv, "field 'heightIcon'");
    view = finder.findRequiredView(source, R.id.weight_iv, "field 'weightIcon'");
    target.weightIcon = finder.castView(view, R.id.weight_iv, "field 'weightIcon'");
    view = finder.findRequiredView(source, R.id.height_tv, "field 'heightText'");
    target.heightText = finder.castView(view, R.id.height_tv, "field 'heightText'");
    view = finder.findRequiredView(source, R.id.weight_tv, "field 'weightText'");
    target.weightText = finder.castView(view, R.id.weight_tv, "field 'weightText'");
    view = finder.findRequiredView(source, R.id.body_mass_index_tv, "field 'bodyMassIndexLabel'");
    target.bodyMassIndexLabel = finder.castView(view, R.id.body_mass_index_tv, "field 'bodyMassIndexLabel'");
    view = finder.findRequiredView(source, R.id.calculate_btn, "field 'calculateButton'");
    target.calculateButton = finder.castView(view, R.id.calculate_btn, "field 'calculateButton'");
    view = finder.findRequiredView(source, R.id.body_mass_table_btn, "field 'bodyMassTable'");
    target.bodyMassTable = finder.castView(view, R.id.body_mass_table_btn, "field 'bodyMassTable'");
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scroll_view, "field 'scrollView'");
  }

  /**
   * Nulling each field drops the activity's references to its views, so any use of these fields
   * after unbind meets null.
   */
  @Override public void unbind(final T target) {
    target.weight = null;
    target.height = null;
    target.results = null;
    target.baseView = null;
    target.heightIcon = null;
    target.weightIcon = null;
    target.heightText = null;
    target.weightText = null;
    target.bodyMassIndexLabel = null;
    target.calculateButton = null;
    target.bodyMassTable = null;
    target.scrollView = null;
  }
}
