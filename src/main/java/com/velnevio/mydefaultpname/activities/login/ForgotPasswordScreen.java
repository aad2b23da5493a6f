/*
 * Builds the forgot-password form, made of a submit button and an email field labeled from the
 * login labels. The request itself is left to RetrieveAccessKeyTask, which
 * ForgotPasswordClickListener starts. That task and ProgressCancelListener share this screen's
 * package fields: the task writes progressDialog and savedOrientation, reads emailField, and
 * retrieveTask holds the latest task. onDestroy cancels that task and dismisses the dialog, so
 * neither outlives the activity.
 */
package com.velnevio.mydefaultpname.activities.login;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.velnevio.mydefaultpname.labels.LabelProvider;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.ui.ColorTouchListener;
import com.velnevio.mydefaultpname.utils.ui.HtmlTextSetter;
import com.velnevio.primraer2016.R;

/**
 * Lets the user request their access key by email.
 *         
 */

public final class ForgotPasswordScreen extends BaseLoginScreen {
    	
	ProgressDialog progressDialog = null;
	EditText emailField = null;
	
	/**
	 * Replaced on each click, so only the most recent task can be cancelled.
	 */
	RetrieveAccessKeyTask retrieveTask = null;
	int savedOrientation;
	
	public ForgotPasswordScreen(Activity activity) {
		super(activity);
		subScreen = true;
	}
		
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity.setContentView(R.layout.forgot_password);	
		
		LabelProvider loginLabels = new LabelProvider(getAppInfo().getLoginLabels());
		
		//Button
		TextView submitButton = (TextView) activity.findViewById(R.id.submitForgotPasswordBtn);
		submitButton.setText(loginLabels.getLabel(14));
		submitButton.setOnClickListener(new ForgotPasswordClickListener(this));
   	 	// Tints the background only when a color is set, and the cast assumes a GradientDrawable
   	 	// button background.
   	 	if(StringUtils.isNotEmpty(getAppInfo().getLoginBtnColor())) { 
   	 		((GradientDrawable)submitButton.getBackground()).setColor(Color.parseColor(getAppInfo().getLoginBtnColor())); 
   	 	}
   	 	submitButton.setOnTouchListener(new ColorTouchListener(getAppInfo().getLoginBtnColor()));
   	 	
   	 	
   	 	WebView details = (WebView) activity.findViewById(R.id.forgotPasswordDetailsTV);
   	 	HtmlTextSetter.loadHtml(details, loginLabels.getLabel(15), HtmlTextSetter.defaultFontSize());
   	 	
		//Text fields
		emailField = (EditText) activity.findViewById(R.id.emailET);
		TextView emailLabel = (TextView) activity.findViewById(R.id.emailTV);
		// Label 18 is the same email caption the create account form uses.
		emailLabel.setText(loginLabels.getLabel(18)); 
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		if(retrieveTask != null) {
			retrieveTask.cancel(true);
		}
		if(progressDialog != null) {
			progressDialog.dismiss();
		}
	}
	
}
