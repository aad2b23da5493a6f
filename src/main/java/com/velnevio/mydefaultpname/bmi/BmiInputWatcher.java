package com.velnevio.mydefaultpname.bmi;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Clears the shown index when the height or weight changes.
 */
final class BmiInputWatcher implements TextWatcher {
	final BodyMassIndexActivity activity;

	BmiInputWatcher(BodyMassIndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Any edit clears the result, so no index stays shown for inputs it wasn't computed from.
		activity.resetResults();
	}
}
