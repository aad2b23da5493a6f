package com.velnevio.mydefaultpname.attendees;

import java.util.List;

/** The Canadian province chosen. */
final class ProvinceSelectListener extends StateSelectListener {

	ProvinceSelectListener(AttendeeProfileActivity activity) {
		super(activity);
	}

	/**
	 * The same placeholder handling as states, over the province list.
	 */
	@Override
	List<String> getItems() {
		return activity.provinces;
	}
}
