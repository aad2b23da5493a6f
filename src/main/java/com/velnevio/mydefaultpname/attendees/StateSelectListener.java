package com.velnevio.mydefaultpname.attendees;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

/** The state chosen; the placeholder ("State") shown first is replaced by the stored state. */
class StateSelectListener implements AdapterView.OnItemSelectedListener {

	final AttendeeProfileActivity activity;

	StateSelectListener(AttendeeProfileActivity activity) {
		this.activity = activity;
	}

	/**
	 * Overridden for provinces; item 0 of the list is the placeholder.
	 */
	List<String> getItems() {
		return activity.states;
	}

	@Override
	public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		int stored = getItems().indexOf(activity.state_et.getText().toString());
		// The first call lands on the placeholder; with a stored state the spinner jumps there,
		// and the next call keeps it.
		if (position == 0 && stored > 0) {
			parent.setSelection(stored);
			return;
		}
		activity.state_et.setText(position == 0 ? "" : getItems().get(position));
	}

	@Override
	public final void onNothingSelected(AdapterView<?> parent) {
	}
}
