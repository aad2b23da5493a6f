/*
 * Lets the keyboard submit the event code. On Done, Next, Go or an Enter key it compares the typed
 * code with the event's code, ignoring case. On a match it opens the open-access screen when the
 * event has no create-account style, or the account login screen otherwise. A mismatch shows a
 * data entry alert.
 */
package com.velnevio.mydefaultpname.activities.login;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.utils.DeviceUtils;
import com.velnevio.mydefaultpname.utils.StringUtils;

final class EventCodeEditorListener implements TextView.OnEditorActionListener{

	final EventCodeScreen ecs;
	final EditText codeField;
	
	EventCodeEditorListener(EventCodeScreen ecs, EditText codeField)
	{
		this.ecs = ecs;
		this.codeField = codeField;
	}
	
	@Override
	public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		boolean handled = false;

		// event is null for IME actions, hence the null check before reading the key code.
		if ((actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_GO) || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
	
			//Make sure that the data field isn't empty/null.
			if (StringUtils.isNotEmpty(codeField.getText().toString())){
				
				if( ecs.getAppInfo().getEventCode().equalsIgnoreCase(codeField.getText().toString()) ) 
				{
					/*******
					 * Pick the next screen by the event's create account style
					 *********/
				
					if (StringUtils.isEmpty( ecs.getAppInfo().getEventCreateAccStyle())){
						 
						//Open the relevant Activity
						Intent activityJump = Navigator.getOpenAccessIntent(ecs.activity);
						ecs.activity.startActivity(activityJump);

					} else {						
						//Open the relevant Activity
						Intent activityJump = Navigator.getAccountLoginIntent(ecs.activity);
						ecs.activity.startActivity(activityJump);
						
					}
				} else {
					DeviceUtils.showAlert(ecs.activity ,"Data Entry Error", "Event code is not valid for this event");	
				}
				// True only for a non-empty code, so an empty field leaves the action to default
				// handling, such as moving focus on Next.
				handled = true;
			}			
		}
		return handled;
	}
}
