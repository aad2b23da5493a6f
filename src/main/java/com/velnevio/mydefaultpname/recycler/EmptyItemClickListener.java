/*
 * A click handler that ignores every click; RecyclerAdapterBuilder installs it until
 * setItemClickListener replaces it.
 */
package com.velnevio.mydefaultpname.recycler;

import android.view.View;
import android.widget.AdapterView;

final class EmptyItemClickListener implements AdapterView.OnItemClickListener {

  /**
   * The handler keeps the owning builder, but onItemClick never reads it.
   */
  final RecyclerAdapterBuilder builder;

  EmptyItemClickListener(RecyclerAdapterBuilder builder) {
    this.builder = builder;
  }

  @Override public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
  }
}
