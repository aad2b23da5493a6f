package com.velnevio.mydefaultpname.account;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.utils.DeviceUtils;
import com.velnevio.mydefaultpname.utils.IntentFactory;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.ui.BackgroundUtils;
import com.velnevio.primraer2016.R;

/** Lets the user update the basic details of their account. */
public class BasicProfileActivity extends BaseActivity {

    /** Progress dialog for the account update process */
    ProgressDialog progressDialog		=	null;
     
    /** Reference to the first name form field */
    EditText firstNameField				= 	null;
    /** Reference to the last name form field */
    EditText lastNameField				=	null;
    /** Reference to the email form field */
    EditText emailField					=	null;
    /** The account the form edits */
    static AccountDetails account = null;

    /**
     * Closes the screen; unless the caller only asked to finish,
     * the next screen is opened first.
     *
     * @param activity The profile screen to close
     */
    static void finishProfile(BasicProfileActivity activity) {
        // With "justFinish" the screen only closes and opens nothing after it.
        if (activity.getIntent().getBooleanExtra("justFinish", false)) {
            activity.finish();
        } else {
            // The next intent is built from the application's account details, which sendInfo has
            // already updated.
            activity.startActivity(IntentFactory.createNextIntent(activity, EventScribeApplication.getAccountDetails(),
                    activity.getAppInfo()));
            activity.finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.basic_profile);
        // This static field points to the same object the application holds. The fields below read
        // from the application's copy directly.
        account = EventScribeApplication.getAccountDetails();
        
        firstNameField	 = (EditText)findViewById(R.id.first_name_et);
        firstNameField.setText(EventScribeApplication.getAccountDetails().getAccountFirstName());
        
        lastNameField	 = (EditText)findViewById(R.id.last_name_et);
        lastNameField.setText(EventScribeApplication.getAccountDetails().getAccountLastName());
        
        emailField	 = (EditText)findViewById(R.id.email_et);
        emailField.setText(EventScribeApplication.getAccountDetails().getAccountEmail());
        // This flag hides the email field, but sendInfo checks a different flag, hideAppUserEmail,
        // before validating the email.
        if (getConfig().hideUserEmailReq()) {
            emailField.setVisibility(View.GONE);
        }

        ((TextView)findViewById(R.id.title)).setText(getString(R.string.update_basic_user_details));
        
        findViewById(R.id.update).setOnClickListener(new SendInfoClickListener(this));
        
        RelativeLayout header = (RelativeLayout) findViewById(R.id.header);
        // Every text and image child of the header is tinted with the nav foreground colour.
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse.
        for (int i = 0; i < header.getChildCount(); i++) {
            View child = header.getChildAt(i);
            if (child instanceof TextView) {
                ((TextView)child).setTextColor(Color.parseColor(getConfig().getNavFgColor()));
            } else if (child instanceof ImageView) {
                Drawable coloredBackIcon = ((ImageView)child).getDrawable();
                DrawableCompat.setTint(coloredBackIcon, Color.parseColor(getConfig().getNavFgColor()));
            }
        }
        // The header background is replaced only when a colour is configured. Otherwise the
        // layout's own background stays.
        if (StringUtils.isNotEmpty(getConfig().getNavBgColor())) {
            BackgroundUtils.setBackground(header, new ColorDrawable(Color.parseColor(getConfig().getNavBgColor())));
        }
    }
    
    @Override
    protected final void configure() {
    }

    /** The account was sent: the screen closes. */
    final void onInfoSent() {
        finishProfile(this);
    }
    
    /** 
     * Validates the form, saves the information filled into it into
     * the account details for this user and starts the account update.
     * 
     * @param v The view this is being attached to
     **/
    public void sendInfo(View v) {
    	// Gather field data
        String firstName = firstNameField.getText().toString();
        String lastName = lastNameField.getText().toString();
        String email = emailField.getText().toString();
    	
        // Both names must be non-empty. The checks run in order and only the first failure is
        // shown.
        if (!StringUtils.isNotEmpty(firstName)) {
			DeviceUtils.showAlert(this,
            		"First Name Required",
            		getString(R.string.valid_first_name));
		} else if (!StringUtils.isNotEmpty(lastName)) {
			DeviceUtils.showAlert(this,
            		"Last Name Required",
            		getString(R.string.valid_last_name));
		} else if (!getConfig().hideAppUserEmail() && StringUtils.isNotEmpty(email)
				&& (!email.contains("@") || !email.contains("."))) {
			DeviceUtils.showAlert(this,
            		"Valid Email Required",
            		getString(R.string.valid_email));
		} else {
			EventScribeApplication.getAccountDetails().setAccountFirstName(firstName);
	    	EventScribeApplication.getAccountDetails().setAccountLastName(lastName);
    		// When the email field is hidden its text is not copied, so the stored email keeps its
    		// old value.
    		if (!getConfig().hideUserEmailReq()) {
				EventScribeApplication.getAccountDetails().setAccountEmail(email);
			}
    		// Save the details to the stored data
            saveAccountDetails();
	    	// Update Account with new data
	    	new RegisterAccountTask(this).execute();
		}
    } 

    /*
	 * SAVE ACCOUNT DETAILS
	 */
	/**
	 * Saves the details of a user's account.
	 */
	final void saveAccountDetails() {
		//save to db
		AccountDao dao = new AccountDao(getApplicationContext());
		// The edit is written to the local database before RegisterAccountTask starts, so it is
		// kept whatever the task's outcome.
		dao.save(EventScribeApplication.getAccountDetails());
		// A new dao is made and closed for each save.
		dao.close();
	}
    
}
