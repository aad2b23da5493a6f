package com.velnevio.mydefaultpname;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.labels.LabelProvider;
import com.velnevio.mydefaultpname.settings.QualitySettingsStore;
import com.velnevio.mydefaultpname.utils.DeviceUtils;
import com.velnevio.mydefaultpname.utils.IntentFactory;
import com.velnevio.primraer2016.R;

/**
 * The Class SlideQualityActivity displays the slide download quality 
 * (normal vs. retina) screen.
 */
public class SlideQualityActivity extends BaseActivity {

	/** The labels. */
	private LabelProvider labels = null;
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Built before super.onCreate so labels is set before any base-class setup; updateTitle
		// reads it.
		labels = new LabelProvider(getConfig().getLabels());
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.slide_quality);
		
		((TextView)findViewById(R.id.quality_txt)).setText(labels.getLabel(30));
		((TextView)findViewById(R.id.normal_btn)).setText(labels.getLabel(31));
		((TextView)findViewById(R.id.high_btn)).setText(labels.getLabel(32));
		
		// Dividers are set only on Honeycomb or later; the NewApi suppression on this method
		// depends on this check.
		if (DeviceUtils.isHoneycombOrLater()) {
			((LinearLayout) findViewById(R.id.button_holder)).setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
			((LinearLayout) findViewById(R.id.button_holder)).setDividerDrawable(getResources().getDrawable(R.drawable.separator));
		}
	}
	
	/**
	 * Save slide download quality choice using the QualitySettingsStore.
	 *
	 * @param value the value
	 */
	private void saveQualityChoice(boolean value) {
		// The choice and the option-set marker are saved together, so the quality question counts
		// as answered.
		getSettings().setRetinaSlidesWhenAvailable(value);
		QualitySettingsStore qdao = new QualitySettingsStore(this);
		getSettings().setRetinaSlidesOptionSet(true);
		// Saved before finishWithSettings builds the next intent from the same settings.
		qdao.save(getSettings());
		qdao.close();
	}

	@Override
	protected final void updateTitle() {
		actionBar.setTitle(labels.getLabel(29));
	}
	
	/**
	 * Normal download quality button was clicked.
	 *
	 * @param v the pressed view
	 */
	public void normalBtnPressed(View v)
	{
		saveQualityChoice(false);
		finishWithSettings();
	}
	
	/**
	 * High quality download button was clicked.
	 *
	 * @param v the pressed view
	 */
	public void highBtnPressed(View v)
	{
		saveQualityChoice(true);
		finishWithSettings();
	}
	
	/**
	 * Open the appropriate activity using IntentFactory.
	 */
	private void finishWithSettings()
	{
		Intent i = IntentFactory.createNextIntent(this, EventScribeApplication.getAccountDetails(), getSettings());
		startActivity(i);
		// Finishing keeps Back from returning to the quality question.
		finish();
	}
}
