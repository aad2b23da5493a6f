package com.velnevio.mydefaultpname.adapters;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import lombok.AllArgsConstructor;

/** The views of a row of the universal search's results. */
@AllArgsConstructor
final class RowViewHolder {

	/**
	 * Lombok's constructor takes the fields in declaration order. Reordering them changes the
	 * argument order for every caller.
	 */
	final TextView pretitleView, titleView;
	final ImageView iconView, bookmarkedView, visitedView;
	final TextView subheadView, secondSubheadView, filesizeView, timestampView, continuableView, extraView;
	final ImageView badge1View, badge2View;
	final RelativeLayout badgeHolder;
}
