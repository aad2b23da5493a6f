/*
 * Checks the typed event code on a submit click, ignoring case. It opens the open-access screen
 * when the event has no create-account style, or the account login screen otherwise; a mismatch
 * shows a data entry alert.
 */
package com.velnevio.mydefaultpname.activities.login;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.utils.DeviceUtils;
import com.velnevio.mydefaultpname.utils.StringUtils;

final class EventCodeSubmitListener implements View.OnClickListener{

	final EventCodeScreen ecs;
	final EditText codeField;
	
	EventCodeSubmitListener(EventCodeScreen ecs, EditText codeField)
	{
		this.ecs = ecs;
		this.codeField = codeField;
	}
	
	@Override
	public final void onClick(View v) 
	{

		// getEventCode() must be non-null, because the comparison is called on it.
		if( ecs.getAppInfo().getEventCode().equalsIgnoreCase(codeField.getText().toString()) ) 
		{
			/*******
			 * Pick the next screen by the event's create account style
			 *********/
			if (StringUtils.isEmpty(ecs.getAppInfo().getEventCreateAccStyle())) {
				//Open the relevant Activity
				Intent activityJump = Navigator.getOpenAccessIntent(ecs.activity);
				ecs.activity.startActivity(activityJump);
			} else { 
				//open the relevant Activity
				Intent activityJump = Navigator.getAccountLoginIntent(ecs.activity);
				ecs.activity.startActivity(activityJump);
			}			
		}
		else  
		{
			DeviceUtils.showAlert(ecs.activity, "Data Entry Error", "Event code is not valid for this event");
		}
	}

}
