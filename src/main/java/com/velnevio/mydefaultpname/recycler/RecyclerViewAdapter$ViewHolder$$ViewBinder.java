package com.velnevio.mydefaultpname.recycler;

import android.view.View;

import butterknife.ButterKnife;

import com.velnevio.primraer2016.R;

public class RecyclerViewAdapter$ViewHolder$$ViewBinder<T extends RecyclerViewAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view is required: if the layout lacks any of these ids, ButterKnife stops the bind with
   * an error naming the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.row_title_tv, "field 'title'");
    // castView fails when the found view is not of the field's type.
    target.title = finder.castView(view, R.id.row_title_tv, "field 'title'");
    view = finder.findRequiredView(source, R.id.section_header_tv, "field 'sectionHeader'");
    target.sectionHeader = finder.castView(view, R.id.section_header_tv, "field 'sectionHeader'");
    view = finder.findRequiredView(source, R.id.row_thumbnail_iv, "field 'thumbnail'");
    target.thumbnail = finder.castView(view, R.id.row_thumbnail_iv, "field 'thumbnail'");
    view = finder.findRequiredView(source, R.id.row_bookmarked_iv, "field 'bookmarked'");
    target.bookmarked = finder.castView(view, R.id.row_bookmarked_iv, "field 'bookmarked'");
    view = finder.findRequiredView(source, R.id.row_subhead_tv, "field 'subhead'");
    target.subhead = finder.castView(view, R.id.row_subhead_tv, "field 'subhead'");
    view = finder.findRequiredView(source, R.id.row_second_subhead_tv, "field 'secondSubhead'");
    target.secondSubhead = finder.castView(view, R.id.row_second_subhead_tv, "field 'secondSubhead'");
    view = finder.findRequiredView(source, R.id.row_filesize_tv, "field 'filesize'");
    target.filesize = finder.castView(view, R.id.row_filesize_tv, "field 'filesize'");
    view = finder.findRequiredView(source, R.id.row_timestamp_tv, "field 'timestamp'");
    target.timestamp = finder.castView(view, R.id.row_timestamp_tv, "field 'timestamp'");
    view = finder.findRequiredView(source, R.id.continuable, "field 'continuable'");
    target.continuable = finder.castView(view, R.id.continuable, "field 'continuable'");
    view = finder.findRequiredView(source, R.id.position_tv, "field 'position'");
    target.position = finder.castView(view, R.id.position_tv, "field 'position'");
    view = finder.findRequiredView(source, R.id.row_switch, "field 'compoundButton'");
    target.compoundButton = finder.castView(view, R.id.row_switch, "field 'compoundButton'");
  }

  /**
   * Clears every view reference so the holder stops keeping the old views after unbinding.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.sectionHeader = null;
    target.thumbnail = null;
    target.bookmarked = null;
    target.subhead = null;
    target.secondSubhead = null;
    target.filesize = null;
    target.timestamp = null;
    target.continuable = null;
    target.position = null;
    target.compoundButton = null;
  }
}
