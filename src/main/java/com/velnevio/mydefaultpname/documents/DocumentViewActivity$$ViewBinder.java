/*
 * Binds the five views of DocumentViewActivity's layout to its annotated fields and clears them
 * again. Each view is looked up by ID as required and then cast to the field's type. The quoted
 * field name appears only in the error raised when a view is missing or has the wrong type.
 */
package com.velnevio.mydefaultpname.documents;

import android.view.View;

import butterknife.ButterKnife;

import com.velnevio.primraer2016.R;

/**
 * The bound on T lets this class assign the activity's package-visible fields directly.
 */
public class DocumentViewActivity$$ViewBinder<T extends com.velnevio.mydefaultpname.documents.DocumentViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.base_view, "field 'baseView'");
    target.baseView = finder.castView(view, R.id.base_view, "field 'baseView'");
    view = finder.findRequiredView(source, R.id.document_group_tv, "field 'documentGroup'");
    target.documentGroup = finder.castView(view, R.id.document_group_tv, "field 'documentGroup'");
    view = finder.findRequiredView(source, R.id.document_details_tv, "field 'documentDetails'");
    target.documentDetails = finder.castView(view, R.id.document_details_tv, "field 'documentDetails'");
    view = finder.findRequiredView(source, R.id.document_title_tv, "field 'documentTitle'");
    target.documentTitle = finder.castView(view, R.id.document_title_tv, "field 'documentTitle'");
    view = finder.findRequiredView(source, R.id.asset_holder_ll, "field 'assetHolder'");
    target.assetHolder = finder.castView(view, R.id.asset_holder_ll, "field 'assetHolder'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the activity's references to its views.
    target.baseView = null;
    target.documentGroup = null;
    target.documentDetails = null;
    target.documentTitle = null;
    target.assetHolder = null;
  }
}
