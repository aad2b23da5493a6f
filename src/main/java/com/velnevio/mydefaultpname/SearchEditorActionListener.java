/*
 * Handles the search field's keyboard action. Done, Next, Go or an Enter key event hides the soft
 * keyboard for whichever view has focus and reports the action as handled. Any other action
 * returns false, so default handling still applies.
 */
package com.velnevio.mydefaultpname;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

final class SearchEditorActionListener implements TextView.OnEditorActionListener {
	final UniversalSearchActivity activity;
	SearchEditorActionListener(UniversalSearchActivity activity) {
		this.activity = activity;
	}
	@Override
	public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
		boolean handled = false;
		
		if(actionId == EditorInfo.IME_ACTION_DONE ||
				actionId == EditorInfo.IME_ACTION_NEXT ||
				actionId == EditorInfo.IME_ACTION_GO ||
				(event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
			View currentView = activity.getCurrentFocus();
			// If no view has focus, the keyboard is left alone, but the action is still reported
			// as handled.
			if (currentView != null) {
		        InputMethodManager imm = (InputMethodManager)activity.getSystemService(
		  	      Context.INPUT_METHOD_SERVICE);
		  	    imm.hideSoftInputFromWindow(currentView.getWindowToken(), 0);
	        }
	  	    
	  	    handled = true;
		}
		
		return handled;
	}
}
