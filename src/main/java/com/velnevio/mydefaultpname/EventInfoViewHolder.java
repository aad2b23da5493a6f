package com.velnevio.mydefaultpname;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of a More Info row. */
final class EventInfoViewHolder {

	final EventInfoAdapter adapter;
	TextView label;
	ImageView icon;

	EventInfoViewHolder(EventInfoAdapter adapter) {
		this.adapter = adapter;
	}
}
