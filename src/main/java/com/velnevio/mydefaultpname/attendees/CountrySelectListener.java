package com.velnevio.mydefaultpname.attendees;

import android.view.View;
import android.widget.AdapterView;

/**
 * The country chosen: the state list of the United States or Canada, else no state. The placeholder
 * ("Country") shown first is replaced by the stored country.
 */
final class CountrySelectListener implements AdapterView.OnItemSelectedListener {

	private final AttendeeProfileActivity activity;

	CountrySelectListener(AttendeeProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// Index of the country already in the text field: -1 if absent, 0 if it is the
		// placeholder.
		int stored = activity.countries.indexOf(activity.country_et.getText().toString());
		// The first call lands on the placeholder; with a stored country the spinner jumps there,
		// and that next call sets up the states.
		if (position == 0 && stored > 0) {
			parent.setSelection(stored);
			return;
		}
		// Position 0 is the placeholder, so choosing it clears the field.
		String country = position == 0 ? "" : activity.countries.get(position);
		activity.country_et.setText(country);
		if (country.equals(activity.usCountryName)) {
			activity.setUpUsStates();
		} else if (country.equals(activity.canadaCountryName)) {
			activity.setUpCanadaProvinces();
		} else {
			// Any other country makes stateHider visible.
			activity.stateHider.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
