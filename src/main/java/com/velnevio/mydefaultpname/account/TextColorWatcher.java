/*
 * Resets the given TextView to the attendee_profile_text color as the watched text changes. The
 * before and after callbacks do nothing.
 */
package com.velnevio.mydefaultpname.account;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.velnevio.primraer2016.R;

public final class TextColorWatcher implements TextWatcher {

	private TextView textView;

	public TextColorWatcher(TextView textView) {
		this.textView = textView;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Only non-empty text sets the color, so clearing the field leaves the current color
		// unchanged.
		if (s != null && s.length() > 0) {
			textView.setTextColor(textView.getContext().getResources().getColor(R.color.attendee_profile_text));
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
