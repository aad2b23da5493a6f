/*
 * Scrolls the owning list to the section whose header matches the touched side index label's text.
 * Returning true consumes the touch, so later move events on the same label repeat the scroll.
 */
package com.velnevio.mydefaultpname.base;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

final class SectionTouchListener implements android.view.View.OnTouchListener {

	final ListSearchActivity listActivity;

	SectionTouchListener(ListSearchActivity listActivity) {
		this.listActivity = listActivity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {

		String sectionTitle = ((TextView)v).getText().toString();
		listActivity.scrollToSection(sectionTitle);

		return true;	

	}

}
