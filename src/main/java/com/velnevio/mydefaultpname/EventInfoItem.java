package com.velnevio.mydefaultpname;

import com.velnevio.mydefaultpname.dataset.PageData;
import com.velnevio.primraer2016.R;

//Simple class that takes items from the page data in order to create a new list.
final class EventInfoItem {
	PageData pageData;
	final EventInfoActivity activity;
	int iconResId;

	public EventInfoItem(EventInfoActivity activity, PageData pageData) {
		this.activity = activity;
		this.pageData = pageData;
		// Every item starts with the same more-info icon. iconResId can be changed afterwards.
		this.iconResId = R.drawable.gemmoreinfo;
	}
}
