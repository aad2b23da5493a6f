/*
 * Shows one configurable HTML document, chosen by the contentID intent extra (1 for terms and
 * conditions, 2 for front matter), in a WebView with a single accept button. Pressing the button
 * records the matching signed flag on the shared account details, saves them, starts whatever
 * screen IntentFactory picks next and closes this one.
 */
package com.velnevio.mydefaultpname;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.velnevio.mydefaultpname.account.AccountDao;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.utils.IntentFactory;
import com.velnevio.mydefaultpname.utils.ui.HtmlTextSetter;
import com.velnevio.primraer2016.R;

public class ContentViewerActivity extends BaseActivity {
	
	//Dialogs
	ProgressDialog progressDialog = null;
	
	/**
	 * Stays 0 when the extra is absent; then no switch case matches and title, text and button
	 * label all remain null.
	 */
	private int contentId = 0;
	
	String title = null;
	String text = null;
	String buttonLabel = null;
	String footerText = null;
	
	@Override
	protected final void setupToolbar() {
		// onCreate reads contentId before calling super.onCreate, so this switch sees the real id
		// even if the base class builds the toolbar during its own onCreate.
		switch (contentId) {
			case 2:			
				title = getConfig().getFrontMatterTitle();
				break;
				
			case 1:
				title = getConfig().getTermsConditionsTitle();
				break;
	    }
	    actionBar.setTitle(title);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		contentId = getIntent().getIntExtra("contentID", 0);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.content_view);

		WebView wv = (WebView) findViewById(R.id.content);

		// These are only WebView defaults; the explicit font size passed to loadHtml below is
		// worked out separately.
		if(getResources().getBoolean(R.bool.islarge)){
			wv.getSettings().setDefaultFixedFontSize(18);
			wv.getSettings().setDefaultFontSize(18);
		} else {
			wv.getSettings().setDefaultFixedFontSize(14);
			wv.getSettings().setDefaultFontSize(14);
		}

		switch (contentId) {
			case 2:
				title = getConfig().getFrontMatterTitle();
				text = getConfig().getFrontMatterText();
				buttonLabel = getConfig().getFrontMatterButton();
				break;
				
			case 1:
				title = getConfig().getTermsConditionsTitle();
				text = getConfig().getTermsConditionsText();
				buttonLabel = getConfig().getTermsConditionsButton();
				break;
	    }
		
		int fontSize = 12;
		// islarge is checked first, so a device flagged both large and xl gets 18, not 24; with
		// neither flag the size stays 12.
		if(EventScribeApplication.getInstance().getResources().getBoolean(R.bool.islarge)){
			fontSize = 18;
		} else if(EventScribeApplication.getInstance().getResources().getBoolean(R.bool.isxl)){
			fontSize = 24;
		}
		HtmlTextSetter.loadHtml(wv, text, fontSize);
		
		TextView button = (TextView) findViewById(R.id.content_btn);
		button.setText(buttonLabel);
	}

	/*
	 * Called when the button of the content view page is pressed
	 */
	public void contentBtnPressed(View view){
		//We need to mark that they signed the agreement
		
		if(contentId == 1){
			EventScribeApplication.getAccountDetails().setPrivacySigned(true);
		} else if(contentId == 2){
			EventScribeApplication.getAccountDetails().setFrontMatterSigned(true);
		}
		
		// The DAO is closed right after the save, and the same cached account object is then
		// handed to IntentFactory to pick the next screen.
		AccountDao dao = new AccountDao(this);
		dao.save(EventScribeApplication.getAccountDetails());
		dao.close();
		
		startActivity(IntentFactory.createIntent(
				  this, 
				  EventScribeApplication.getAccountDetails(), 
				  getSettings()
		));
		
		// Finishing removes this screen, so Back does not return to the agreement once it is
		// signed.
		finish();
	}
	
	
}
