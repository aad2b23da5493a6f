package com.velnevio.mydefaultpname.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * A spinner of strings.
 */
public final class StringSpinnerAdapter extends ArrayAdapter<String> {

	public StringSpinnerAdapter(Context context, ArrayList<String> items) {
		// Rows use the platform's one-line spinner item. No dropdown layout is set here.
		super(context, android.R.layout.simple_spinner_item, items);
	}
}
