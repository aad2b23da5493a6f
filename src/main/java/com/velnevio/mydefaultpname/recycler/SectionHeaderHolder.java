/*
 * Wraps a section header row. It finds the title TextView by id once and sets its text color.
 */
package com.velnevio.mydefaultpname.recycler;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

public final class SectionHeaderHolder extends RecyclerView.ViewHolder {

  public TextView titleView;

  public SectionHeaderHolder(View itemView, int headerTextId, int textColor) {
    super(itemView);
    // Throws if the layout has no TextView with headerTextId: findViewById returns null, and
    // setTextColor then fails.
    titleView = (TextView) itemView.findViewById(headerTextId);
    titleView.setTextColor(textColor);
  }
}
