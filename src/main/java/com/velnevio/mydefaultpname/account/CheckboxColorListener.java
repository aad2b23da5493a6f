/*
 * Whenever the checkbox changes, the given TextView is set to the attendee_profile_text color, on
 * both check and uncheck.
 */
package com.velnevio.mydefaultpname.account;

import android.widget.CompoundButton;
import android.widget.TextView;

import com.velnevio.primraer2016.R;

public final class CheckboxColorListener implements CompoundButton.OnCheckedChangeListener {

	private TextView textView;

	public CheckboxColorListener(TextView textView) {
		this.textView = textView;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		textView.setTextColor(textView.getContext().getResources().getColor(R.color.attendee_profile_text));
	}
}
