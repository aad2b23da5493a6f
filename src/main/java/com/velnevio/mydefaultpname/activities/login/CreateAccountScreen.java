/*
 * Builds the create-account form from the login labels and the event's button color, then sends
 * the entered names and email to CreateAccountService while a connecting dialog is shown. The
 * outcome arrives through the two onEvent overloads. Each one consumes its EventBus event and
 * posts AccountCreatedRunnable or AccountFailedRunnable to the UI thread. Those runnables depend
 * on package fields here: activity, createAccountButton, clickListener and the "dialog" fragment
 * tag. The click and editor listener objects are built with this screen, and onDestroy cancels
 * createAccountTask if one is set.
 */
package com.velnevio.mydefaultpname.activities.login;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.velnevio.mydefaultpname.account.AccountHolder;
import com.velnevio.mydefaultpname.account.CreateAccountService;
import com.velnevio.mydefaultpname.account.StringPair;
import com.velnevio.mydefaultpname.actionbar.fragments.DialogFrag;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.labels.LabelProvider;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.ui.ColorTouchListener;
import com.velnevio.mydefaultpname.utils.ui.HtmlTextSetter;
import com.velnevio.primraer2016.R;

import de.greenrobot.event.EventBus;

import java.net.URLEncoder;

/**
 * Shows the create account form and sends the entered name and email to the server.
 *
 */
public final class CreateAccountScreen extends BaseLoginScreen {
	public CreateAccountScreen(Activity activity) {
		super(activity);
		subScreen = true;
	}
		
	//client side layout variables
	private TextView				firstNameLabel = null;
	/**
	 * Package-visible so CreateAccountTask can read the typed values; startCreateAccountService
	 * and hasRequiredFields also read all three fields.
	 */
	EditText				firstNameField = null;

	private TextView				lastNameLabel = null;
	EditText				lastNameField = null;
	
	private TextView				emailLabel = null;
	EditText				emailField = null;
	
	//Variables to launch the call
	private ProgressDialog		progressDialog = null;
	private CreateAccountTask	createAccountTask = null;	
	private DialogFrag			progressFragment = null;
	
	/**
	 * Package-visible because AccountFailedRunnable reattaches clickListener to this button after
	 * an error.
	 */
	TextView				createAccountButton = null;
	long							lastAttemptTime = 0;
	/**
	 * Holds the orientation requested before CreateAccountTask locks it, and that task's
	 * onPostExecute restores it.
	 */
	int								savedOrientation;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity.setContentView(R.layout.create_account);
		
		LabelProvider loginLabels = new LabelProvider(getAppInfo().getLoginLabels());
		
		//Create/Edit Profile Button
		createAccountButton = (TextView) activity.findViewById(R.id.createAccountBtn);
   		// Label text is fetched by index from the event's login labels: 24 is the button text, 19
   		// the HTML details, and 16, 17 and 18 the field captions.
   		createAccountButton.setText(loginLabels.getLabel(24));
   	 	createAccountButton.setOnClickListener(clickListener);
   	 	// Tints the background only when a color is set; Color.parseColor throws
   	 	// IllegalArgumentException on a malformed string, and the cast assumes a GradientDrawable
   	 	// background.
   	 	if(StringUtils.isNotEmpty(getAppInfo().getLoginBtnColor())) { 
   	 		((GradientDrawable)createAccountButton.getBackground()).setColor(Color.parseColor(getAppInfo().getLoginBtnColor())); 
   	 	}
   	 	createAccountButton.setOnTouchListener(new ColorTouchListener(getAppInfo().getLoginBtnColor()));
   	 	   	 	
   	 	WebView details = (WebView) activity.findViewById(R.id.createAccountDetailsTV);
   	 	HtmlTextSetter.loadHtml(details, loginLabels.getLabel(19), HtmlTextSetter.defaultFontSize());
   	 	
   	 	firstNameField = (EditText) activity.findViewById(R.id.firstNameET);
   	 	firstNameLabel = (TextView) activity.findViewById(R.id.firstNameTV);
   	 	firstNameLabel.setText(loginLabels.getLabel(16));

   	 	lastNameField = (EditText) activity.findViewById(R.id.lastNameET);
   	 	lastNameLabel = (TextView) activity.findViewById(R.id.lastNameTV);
   	 	lastNameLabel.setText(loginLabels.getLabel(17));
   	 	
   	 	emailField = (EditText) activity.findViewById(R.id.emailET);
   	 	emailLabel = (TextView) activity.findViewById(R.id.emailTV);
   	 	emailLabel.setText(loginLabels.getLabel(18));
   	 	// Only the email field gets the editor listener, so a keyboard action in the name fields
   	 	// does not submit.
   	 	emailField.setOnEditorActionListener(this.editorListener);
	}

	
	@Override
	public final void onDestroy() {
		super.onDestroy();
	
		// Cancelling with interrupt means the task's onPostExecute skips its work and does not
		// touch this destroyed screen.
		if(this.createAccountTask != null) {
			this.createAccountTask.cancel(true);
		}
	}
	
	/**
	 * Field initializers run before the constructor body, so both listeners already exist when
	 * onCreate attaches them.
	 */
	private TextView.OnEditorActionListener editorListener = new CreateAccountEditorListener(this);
	View.OnClickListener clickListener = new CreateAccountClickListener(this);

	/**
	 * The "dialog" tag is what both runnables and CreateAccountTask search for to dismiss it; it
	 * is made non-cancelable so the user cannot back out while the request runs.
	 */
	final void showConnectingDialog() {
		this.progressFragment = DialogFrag.newInstance(activity.getString(R.string.connecting_prompt));
		progressFragment.show(((BaseActivity)activity).getSupportFragmentManager(), "dialog");
		progressFragment.setCancelable(false);
	}

	/**
	 * Shows the connecting dialog and hands the form data to CreateAccountService.
	 */
	final void startCreateAccountService() {
		showConnectingDialog();
		// The service reads the form through these extra keys, and eventId and clientId come from
		// the current AppInfo.
		Intent serviceIntent = new Intent(activity, CreateAccountService.class);
		serviceIntent.putExtra("email", emailField.getText().toString());
		serviceIntent.putExtra("firstName", firstNameField.getText().toString());
		serviceIntent.putExtra("lastName", lastNameField.getText().toString());
		serviceIntent.putExtra("eventId", getAppInfo().getEventID());
		serviceIntent.putExtra("clientId", getAppInfo().getClientID());
		activity.startService(serviceIntent);
	}

	final boolean hasRequiredFields() {
		// True only if email, last name and first name are all non-empty, checked in that order
		// and short-circuiting on the first empty one.
		return StringUtils.isNotEmpty(emailField.getText().toString())
				&& StringUtils.isNotEmpty(lastNameField.getText().toString())
				&& StringUtils.isNotEmpty(firstNameField.getText().toString());
	}
	
	public final void onEvent(AccountHolder account)
	{
		// Cancelling delivery keeps other subscribers from also handling this result; greenrobot
		// EventBus permits this only in a handler called on the posting thread, which is why the
		// UI work is posted with runOnUiThread.
		EventBus.getDefault().cancelEventDelivery(account);		
		
		activity.runOnUiThread(new AccountCreatedRunnable(this, account));

	}
	
	public final void onEvent(StringPair error)
	{
		EventBus.getDefault().cancelEventDelivery(error);
		activity.runOnUiThread(new AccountFailedRunnable(this, error));
	}

}
