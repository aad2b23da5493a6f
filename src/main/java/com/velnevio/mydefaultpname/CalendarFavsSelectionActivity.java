package com.velnevio.mydefaultpname;

import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.settings.QualitySettingsStore;
import com.velnevio.mydefaultpname.utils.IntentFactory;
import com.velnevio.primraer2016.R;

/**
 * The first-run choice of saving favourites to the device's calendar: no, save, or save with an alert. Saving
 * asks for the calendar permissions first.
 */
public class CalendarFavsSelectionActivity extends BaseActivity {

	private ViewGroup options = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.calendar_favs);
		options = (ViewGroup) findViewById(R.id.button_holder);
		refreshOptions();
	}

	public void optionPressed(View v) {
		// The option is the button's index in the holder, so the layout's button order defines the
		// stored value.
		int option = options.indexOfChild(v);
		// Declining needs no permission, so it is stored and applied at once; the others wait for
		// the permission callback.
		if (option == 0) {
			getSettings().setCalendarFavsOption(option);
			applyCalendarFavs();
		} else {
			requestAppPermissions(new String[] { Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR },
					new CalendarFavsCallback(this, option));
		}
	}

	/** Marks the option chosen. */
	void refreshOptions() {
		for (int i = 0; i < options.getChildCount(); i++) {
			// Only the stored option's button is selected.
			options.getChildAt(i).setSelected(i == getSettings().getCalendarFavsOption());
		}
	}

	/** Stores the choice and goes on. */
	void applyCalendarFavs() {
		// Marks the question as answered.
		getSettings().setCalendarOptionSet(true);
		QualitySettingsStore store = new QualitySettingsStore(this);
		store.save(getSettings());
		store.close();
		startActivity(IntentFactory.createNextIntent(this, EventScribeApplication.getAccountDetails(), getSettings()));
		// Finishing keeps Back from returning to the choice.
		finish();
	}
}
