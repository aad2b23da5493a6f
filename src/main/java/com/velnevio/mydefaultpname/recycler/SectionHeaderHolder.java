package com.velnevio.mydefaultpname.recycler;

import android.support.v7.widget.ef;
import android.view.View;
import android.widget.TextView;

public final class SectionHeaderHolder extends ef {

  public TextView titleView;

  public SectionHeaderHolder(View itemView, int headerTextId, int textColorId) {
    super(itemView);
    titleView = (TextView) itemView.findViewById(headerTextId);
    titleView.setTextColor(textColorId);
  }
}
