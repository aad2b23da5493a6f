package com.velnevio.mydefaultpname;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of a More Info row. */
final class EventInfoViewHolder {

	TextView label;
	ImageView icon;

	/**
	 * Keeps no reference to the adapter; both fields start null.
	 */
	EventInfoViewHolder(EventInfoAdapter adapter) {
	}
}
