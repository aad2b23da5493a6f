/*
 * On any selection change in the radio group, the given TextView is set to the
 * attendee_profile_text color; checkedId is not used.
 */
package com.velnevio.mydefaultpname.account;

import android.widget.RadioGroup;
import android.widget.TextView;

import com.velnevio.primraer2016.R;

public final class RadioColorListener implements RadioGroup.OnCheckedChangeListener {

	private TextView textView;

	public RadioColorListener(TextView textView) {
		this.textView = textView;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		textView.setTextColor(textView.getContext().getResources().getColor(R.color.attendee_profile_text));
	}
}
