/*
 * Shows and edits the signed-in user's shareable contact profile, plus any custom questions the
 * event defines, and then saves and syncs it. onCreate fills the fixed fields from the global
 * account details, taking the shared value first and the plain account value second, and
 * populateQuestions builds one answer widget per question. The widgets are tagged so that the
 * save/restore, validation and read helpers can find them again. sendInfo checks required answers
 * and basic fields, writes everything to the account details, the local account store and the
 * matching app-user row, queues a sync, and then leaves through finishAndNavigate. Cancel and Back
 * both go through confirmCancel.
 */
package com.velnevio.mydefaultpname.attendees;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDao;
import com.velnevio.mydefaultpname.account.AccountJson;
import com.velnevio.mydefaultpname.account.AccountQuestion;
import com.velnevio.mydefaultpname.account.CheckboxColorListener;
import com.velnevio.mydefaultpname.account.RadioColorListener;
import com.velnevio.mydefaultpname.account.TextColorWatcher;
import com.velnevio.mydefaultpname.adapters.StringSpinnerAdapter;
import com.velnevio.mydefaultpname.appusers.AppUser;
import com.velnevio.mydefaultpname.appusers.AppUserDao;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.config.EventJson;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.navigation.NavigationHelper;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncManager;
import com.velnevio.mydefaultpname.utils.DeviceUtils;
import com.velnevio.mydefaultpname.utils.FileUtils;
import com.velnevio.mydefaultpname.utils.ImageTintUtils;
import com.velnevio.mydefaultpname.utils.IntentFactory;
import com.velnevio.mydefaultpname.utils.PreferenceStore;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.ToastUtils;
import com.velnevio.mydefaultpname.utils.ui.BackgroundUtils;
import com.velnevio.mydefaultpname.utils.ui.BookmarkIcon;
import com.velnevio.primraer2016.R;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Every question widget is found through its view tag. Each question title TextView is tagged with
 * the question text. Text and radio answers are tagged with the AccountQuestion object itself.
 * Each checkbox is tagged with the string from buildQuestionKey. Changing any of these tags means
 * changing every findViewWithTag call that uses it.
 */
public class AttendeeProfileActivity extends BaseActivity {
	
	/**
	 * These exact spellings are compared with the saved country and the spinner choice to decide
	 * whether the state spinner lists US states, Canadian provinces or nothing.
	 */
	String usCountryName = "United States", canadaCountryName = "Canada";
	@Bind(R.id.first_name_et) EditText first_name_et = null;
	@Bind(R.id.last_name_et) EditText last_name_et = null;
	@Bind(R.id.position_et) EditText position_et = null;
	@Bind(R.id.organization_et) EditText organization_et = null;
	@Bind(R.id.city_et) EditText city_et = null;
	@Bind(R.id.state_et) EditText state_et = null;
	@Bind(R.id.state_spinner) Spinner stateSpinner = null;	
	@Bind(R.id.country_et) EditText country_et = null;
	@Bind(R.id.country_spinner) Spinner countrySpinner = null;
	@Bind(R.id.cell_phone_et) EditText cell_phone_et = null;
	@Bind(R.id.office_phone_et) EditText office_phone_et = null;
	@Bind(R.id.email_et) EditText email_et = null;
	@Bind(R.id.location_details_iv) ImageView locationDetailsIcon;
	@Bind(R.id.contact_details_iv) ImageView contactDetailsIcon;
	@Bind(R.id.organization_details_iv) ImageView organizationDetailsIcon;
	@Bind(R.id.personal_details_iv) ImageView personalDetailsIcon;
	@Bind(R.id.location_details_txt) TextView locationDetailsTxt;
	@Bind(R.id.contact_details_txt) TextView contactDetailsInfo;
	@Bind(R.id.organization_details_txt) TextView organizationDetailsTxt;
	@Bind(R.id.personal_details_txt) TextView personalDetailsTxt;
	@Bind(R.id.state_hider_view) View stateHider;
	@Bind(R.id.attendeePhotoIV) ImageView attendeePhotoIV;
	@Bind(R.id.question_holder) LinearLayout questionHolder;
	
	/**
	 * Filled from string-array resources in onCreate. sendInfo maps spinner positions straight
	 * back into these lists, so each list must be in the same order as its spinner adapter.
	 */
	ArrayList<String> countries = null, states = null, provinces = null;
	
	/**
	 * When true, the cancel button is hidden and finishAndNavigate only closes this screen instead
	 * of starting the next one.
	 */
	boolean justFinish = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The flag is read from the launching intent before super.onCreate and before any view
		// work.
		justFinish = getIntent().getBooleanExtra("justFinish", false);
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.attendee_profile);
		
		//Load country, state and province lists
		countries = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.countries_array)));
		states = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.states_array)));
		provinces = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.provinces_array)));
		
		// Each field shows the shared value when it is non-empty and falls back to the plain
		// account value otherwise.
		first_name_et.append(StringUtils.firstNonEmpty(EventScribeApplication.getAccountDetails().getAccountShareFirstName(), EventScribeApplication.getAccountDetails().getAccountFirstName()));
		last_name_et.setText(StringUtils.firstNonEmpty(EventScribeApplication.getAccountDetails().getAccountShareLastName(), EventScribeApplication.getAccountDetails().getAccountLastName()));
		position_et.setText(StringUtils.firstNonEmpty(EventScribeApplication.getAccountDetails().getAccountSharePosition(), EventScribeApplication.getAccountDetails().getAccountPosition()));
		organization_et.setText(StringUtils.firstNonEmpty(EventScribeApplication.getAccountDetails().getAccountShareOrganization(), EventScribeApplication.getAccountDetails().getAccountOrganization()));
		city_et.setText(StringUtils.firstNonEmpty(EventScribeApplication.getAccountDetails().getAccountShareCity(), EventScribeApplication.getAccountDetails().getAccountCity()));	
		// The country is held here instead of being written straight into a view, because it also
		// picks the state list below.
		String country = StringUtils.firstNonEmpty(EventScribeApplication.getAccountDetails().getAccountShareCountry(), EventScribeApplication.getAccountDetails().getAccountCountry());
		
		// Set up our country spinner
		StringSpinnerAdapter adapter = new StringSpinnerAdapter(this, countries);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.countrySpinner.setAdapter(adapter);
        
        // Fill our hidden country edit text view (we check off this field to see what country we're working with)
        if (StringUtils.isNotEmpty(country)) {
        	country_et.setText(country);
        	if (country.equals(usCountryName)) {
        		setUpUsStates();
        	} else if (country.equals(canadaCountryName)) {
        		setUpCanadaProvinces();
        	}
        }
        
        // Set our state
        String state = StringUtils.firstNonEmpty(EventScribeApplication.getAccountDetails().getAccountShareState(), EventScribeApplication.getAccountDetails().getAccountState());
        // state_et gets the shared state, or the plain account state if that is empty.
        // setUpUsStates and setUpCanadaProvinces may already have written the shared state here,
        // and this line overwrites it with the same or the fallback value.
        if (StringUtils.isNotEmpty(state)) {
        	state_et.setText(state);
        }
        
        // The country listener is attached only after the adapter and the initial country handling
        // are in place.
        countrySpinner.setOnItemSelectedListener(countrySelectListener);
		
		cell_phone_et.setText(StringUtils.firstNonEmpty(EventScribeApplication.getAccountDetails().getAccountShareTelephoneCell(), EventScribeApplication.getAccountDetails().getAccountTelephoneCell()));
		office_phone_et.setText(StringUtils.firstNonEmpty(EventScribeApplication.getAccountDetails().getAccountShareTelephoneOffice(), EventScribeApplication.getAccountDetails().getAccountTelephoneOffice()));
		email_et.setText(StringUtils.firstNonEmpty(EventScribeApplication.getAccountDetails().getAccountShareEmail(), EventScribeApplication.getAccountDetails().getAccountEmail()));
		
		// When phones are hidden, the email field is re-anchored to the top of the contact header
		// so no gap is left. The phone fields are also made non-focusable, so keyboard focus never
		// lands on a hidden field.
		if (getConfig().hideAppUserPhone()) {
			cell_phone_et.setVisibility(View.GONE);
			office_phone_et.setVisibility(View.GONE);
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) email_et.getLayoutParams();
			layoutParams.addRule(RelativeLayout.ALIGN_TOP, R.id.contact_details_txt);
			cell_phone_et.setFocusable(false);
			office_phone_et.setFocusable(false);
		}
		if (getConfig().hideAppUserEmail()) {
			email_et.setVisibility(View.GONE);
			email_et.setFocusable(false);
		}
		// With both email and phones hidden, the contact section has no fields, so its header is
		// collapsed to zero height.
		if (getConfig().hideAppUserEmail() && getConfig().hideAppUserPhone()) {
			BookmarkIcon.setHeight(contactDetailsInfo, 0);
		}
    	// The photo flags are restored here, and not only in onRestoreInstanceState, because the
    	// photo decision just below needs them and onRestoreInstanceState runs after onCreate.
    	if (savedInstanceState != null) {
    		deletePhoto = savedInstanceState.getBoolean(deletePhotoStateKey);
    		photoUri = savedInstanceState.getString(photoUriStateKey);
    	}

    	if (getConfig().hasAppUserImages()) {
	    	// The default image is shown if deletePhoto is set, or if there is no pending photoUri
	    	// and either nothing is stored (no saved preference and no shared photo) or the saved
	    	// preference is "-1", which sendInfo writes on deletion. Otherwise the first available
	    	// source wins, in this order: the pending URI, the saved preference, the shared photo.
	    	if ((photoUri == null && ((!PreferenceStore.contains("appUserImage", getEventInfo().getEventId()) && !StringUtils.isNotEmpty(EventScribeApplication.getAccountDetails().getAccountSharePhoto())) || "-1".equals(PreferenceStore.get("appUserImage", getEventInfo().getEventId())))) || deletePhoto) {
	    		showDefaultPhoto();
	    	} else if (photoUri != null) {
	    		showPhoto(photoUri);
	    	} else if (PreferenceStore.contains("appUserImage", getEventInfo().getEventId())) {
	    		showPhoto(PreferenceStore.get("appUserImage", getEventInfo().getEventId()));
	    	} else {
	    		showPhoto(EventScribeApplication.getAccountDetails().getAccountSharePhoto());
	    	}
    	}
		
		//Header
    	((TextView) findViewById(R.id.title)).setText(getString(R.string.edit_contact_info));
		styleHeader();
		
		findViewById(R.id.send).setOnClickListener(new SendClickListener(this));
		if (justFinish) {
			findViewById(R.id.cancelProfile).setVisibility(View.GONE);
		} else {
			findViewById(R.id.cancelProfile).setOnClickListener(new CancelClickListener(this));
		}
		
		// The navigation background color tints the four section icons and their titles, so the
		// sections match the header.
		if (getConfig() != null && StringUtils.isNotEmpty(getConfig().getNavBgColor())) {
			int color = Color.parseColor(getConfig().getNavBgColor());
			ImageTintUtils.tint(personalDetailsIcon, color);
			ImageTintUtils.tint(organizationDetailsIcon, color);
			ImageTintUtils.tint(locationDetailsIcon, color);
			ImageTintUtils.tint(contactDetailsIcon, color);
			
			personalDetailsTxt.setTextColor(color);
			organizationDetailsTxt.setTextColor(color);
			locationDetailsTxt.setTextColor(color);
			contactDetailsInfo.setTextColor(color);
		}
		
		// The event JSON is stored in a field here because populateQuestions reads it from that
		// field.
		eventJson = getConfig().getEventJson();
		populateQuestions();
	}
	
	/**
	 * Builds the custom question block in list order. For each question with non-empty text it
	 * adds a numbered title and then the answer widget for its type: 4 adds one checkbox per
	 * answer, 3 adds a radio group, 0 and 1 add a short text field (1 numeric only), and 2 adds a
	 * long text field. Any other type shows only the title. The prefilled answer comes from the
	 * account's custom1 through custom10 slot named by the question field.
	 */
	private void populateQuestions() {
		if (eventJson != null && eventJson.getAccountJson() != null) {
			AccountJson accountJson = eventJson.getAccountJson();
			if (accountJson != null && accountJson.getQuestions() != null) {
				// The whole list is kept, ineligible entries included, so save, restore and submit
				// loop over the same list. Those loops must cope with questions that have no
				// widgets.
				questions = accountJson.getQuestions();
				LayoutInflater layoutInflater = getLayoutInflater();
				for (int i = 0, l = accountJson.getQuestions().size(); i < l; i++) {
					AccountQuestion aq = accountJson.getQuestions().get(i);
					// A question is skipped when it is null or has empty text. No views are added
					// for it, and it never enters requiredQuestions.
					boolean eligible = false;
					if (aq != null && StringUtils.isNotEmpty(aq.getQuestionText())) {
						eligible = true;
					}
					
					if (eligible) {
						String questionText = aq.getQuestionText();
						TextView questionTv = (TextView) layoutInflater.inflate(R.layout.attendee_profile_question_text, questionHolder, false);
						questionTv.setTag(questionText);
						// The number comes from the list index, not a counter of shown questions.
						// If index 0 is skipped for empty text, the next shown title reads "2. …".
						questionTv.setText(String.format("%d. %s", (i + 1), questionText));
						questionHolder.addView(questionTv);

						
						if (aq.isFieldRequired()) {
							// Only eligible questions become required, so sendInfo never looks for
							// the title of a skipped question.
							requiredQuestions.add(aq);
						}
						
						String answer = "";
						// A field name outside custom1 to custom10 leaves the answer as "", so the
						// widget starts empty.
						switch(aq.getQuestionField()) {
							case "custom1":
								answer = EventScribeApplication.getAccountDetails().getAccountCustom1();
								break;
							case "custom2":
								answer = EventScribeApplication.getAccountDetails().getAccountCustom2();
								break;
							case "custom3":
								answer = EventScribeApplication.getAccountDetails().getAccountCustom3();
								break;
							case "custom4":
								answer = EventScribeApplication.getAccountDetails().getAccountCustom4();
								break;
							case "custom5":
								answer = EventScribeApplication.getAccountDetails().getAccountCustom5();
								break;
							case "custom6":
								answer = EventScribeApplication.getAccountDetails().getAccountCustom6();
								break;
							case "custom7":
								answer = EventScribeApplication.getAccountDetails().getAccountCustom7();
								break;
							case "custom8":
								answer = EventScribeApplication.getAccountDetails().getAccountCustom8();
								break;
							case "custom9":
								answer = EventScribeApplication.getAccountDetails().getAccountCustom9();
								break;
							case "custom10":
								answer = EventScribeApplication.getAccountDetails().getAccountCustom10();
								break;
						}
						
						// 4 -> multiple answers
						if (aq.getQuestionType() == 4) {
							CheckBox cb;
							for (int x = 0; x < aq.getQuestionAnswers().size(); x++) {
								cb = (CheckBox) layoutInflater.inflate(R.layout.attendee_profile_checkbox, questionHolder, false);
								cb.setText(aq.getQuestionAnswers().get(x));
								cb.setTag(buildQuestionKey(aq.getQuestionField(), aq.getQuestionText(), aq.getQuestionAnswers().get(x)));
								cb.setOnCheckedChangeListener(new CheckboxColorListener(questionTv));
								if (x == 0) {
									// Only the first option gets the edit-text background, which
									// marks where the option block starts.
									BackgroundUtils.setBackground(cb, getResources().getDrawable(R.drawable.attendee_profile_edit_text_background));
								}
								// Stored multi-answers are split on either delimiter with a regex
								// alternation. For example "Red@@@Blue" or "Red#####Blue" both
								// give [Red, Blue], and then the checkboxes for Red and Blue are
								// checked.
								if (StringUtils.isNotEmpty(answer) && Arrays.asList(answer.split(storedAnswerDelimiter + "|" + answerDelimiter)).contains(aq.getQuestionAnswers().get(x))) {
									cb.setChecked(true);
								}
								questionHolder.addView(cb);
							}
						}

						// 3 -> single answer multiple choice
						if (aq.getQuestionType() == 3) {
							RadioButton rb, answerRb = null;
							RadioGroup rg = (RadioGroup) layoutInflater.inflate(R.layout.attendee_profile_multiple_choice, questionHolder, false);
							// The group, not each button, carries the question tag, so
							// readRadioAnswer and validation find the whole group.
							rg.setTag(aq);
							rg.setOnCheckedChangeListener(new RadioColorListener(questionTv));
							for (int x = 0; x < aq.getQuestionAnswers().size(); x++) {
								rb = (RadioButton) layoutInflater.inflate(R.layout.attendee_profile_radio_button, questionHolder, false);
								rb.setTag(aq.getQuestionAnswers().get(x));
								rb.setText(aq.getQuestionAnswers().get(x));
								if (x == 0) {
									BackgroundUtils.setBackground(rb, getResources().getDrawable(R.drawable.attendee_profile_edit_text_background));
								}
								// The saved answer must equal an option's text exactly. If nothing
								// matches, no button is checked.
								if (StringUtils.isNotEmpty(answer) && answer.equals(aq.getQuestionAnswers().get(x))) {
									answerRb = rb;
								}
								rg.addView(rb, x);
							}
							questionHolder.addView(rg);
							// The button is checked only after every button is inside the
							// RadioGroup. This lets the group track the checked id and call its
							// RadioColorListener.
							if (answerRb != null) {
								answerRb.setChecked(true);
							}
						}
						
						// 0 -> short answer
						if (aq.getQuestionType() == 0) {
							EditText et = (EditText) layoutInflater.inflate(R.layout.attendee_profile_short_answer, questionHolder, false);
							et.setTag(aq);
							et.addTextChangedListener(new TextColorWatcher(questionTv));
							if (StringUtils.isNotEmpty(answer)) {
								et.setText(answer);
							}
							questionHolder.addView(et);
						}
						
						// 1 -> numeric answer
						if (aq.getQuestionType() == 1) {
							EditText et = (EditText) layoutInflater.inflate(R.layout.attendee_profile_short_answer, questionHolder, false);
							// Type 1 uses the same short-answer layout as type 0 and only
							// restricts the keyboard to numbers.
							et.setInputType(InputType.TYPE_CLASS_NUMBER);
							et.setTag(aq);
							et.addTextChangedListener(new TextColorWatcher(questionTv));
							if (StringUtils.isNotEmpty(answer)) {
								et.setText(answer);
							}
							questionHolder.addView(et);
						}
						
						// 2 -> long answer
						if (aq.getQuestionType() == 2) {
							EditText et = (EditText) layoutInflater.inflate(R.layout.attendee_profile_long_answer, questionHolder, false);
							et.setTag(aq);
							et.addTextChangedListener(new TextColorWatcher(questionTv));
							if (StringUtils.isNotEmpty(answer)) {
								et.setText(answer);
							}
							questionHolder.addView(et);
						}

					} // eligible
				} // questions
			}
		} // eventJson
	}
	
	/**
	 * Joins the three parts with no separator. For example "custom2", "Colors?" and "Red" give
	 * "custom2Colors?Red". This string is the checkbox tag and also the saved-state key for that
	 * option.
	 */
	private static String buildQuestionKey(String questionField, String questionText,
			String questionAnswer) {
		return questionField + questionText + questionAnswer;
	}
	
	private List<AccountQuestion> questions;
	private EventJson eventJson = null;
	
	/**
	 * Bundle keys for the photo state, read back both in onCreate and in onRestoreInstanceState.
	 */
	final private String deletePhotoStateKey = "deletePhotoState";
	/**
	 * Set when the user picks delete in the photo dialog, and cleared whenever a new photo is
	 * chosen. sendInfo turns it into the "-1" preference and a photoBase of "1".
	 */
	boolean deletePhoto = false;
	final private String photoUriStateKey = "photoUriState";
	/**
	 * The not-yet-submitted photo URI string. It is null when the user has picked nothing in this
	 * session.
	 */
	private String photoUri = null;
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// deletePhoto is always written. photoUri is written only when set, so its key is absent
		// otherwise.
		outState.putBoolean(deletePhotoStateKey, deletePhoto);
		if (photoUri != null) {
			outState.putString(photoUriStateKey, photoUri);
		}
		if (questions != null) {
			for (int i = 0; i < questions.size(); i++) {
				AccountQuestion aq = questions.get(i);
				// For checkbox questions, only checked options are saved, each under its
				// buildQuestionKey string. Unchecked options have no entry.
				if (aq.getQuestionType() == 4) {
					for (int x = 0, l = aq.getQuestionAnswers().size(); x < l; x++) {
						String answer = aq.getQuestionAnswers().get(x);
						String key = buildQuestionKey(aq.getQuestionField(), aq.getQuestionText(), answer);
						CheckBox cb = (CheckBox) questionHolder.findViewWithTag(key);
						if (cb != null) {
							if (cb.isChecked()) {
								outState.putBoolean(key, true);
							}
						}
					}
				} else {
					View v = questionHolder.findViewWithTag(aq);
					if (v != null) {
						if (v instanceof EditText) {
							String answer = ((EditText) v).getText().toString();
							// Text and radio answers are stored under the question object's
							// hashCode as a string. The restore code must compute the same key
							// from the same object.
							outState.putString(aq.hashCode() + "", answer);
						} else if (v instanceof RadioGroup) {
							RadioGroup rg = (RadioGroup) v;
							RadioButton rb = (RadioButton) rg.findViewById(rg.getCheckedRadioButtonId());
							if (rb != null) {
								String answer = rb.getText().toString();
								outState.putString(aq.hashCode() + "", answer);
							}
						}
					}
				}
			}
		}
		super.onSaveInstanceState(outState);
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// This runs after onCreate has rebuilt the question views from the account values. The
		// loops below then overwrite them with the user's unsaved edits.
		super.onRestoreInstanceState(savedInstanceState);
		if (savedInstanceState != null) {
			deletePhoto = savedInstanceState.getBoolean(deletePhotoStateKey);
			photoUri = savedInstanceState.getString(photoUriStateKey);
			
			if (questions != null) {
				for (int i = 0; i < questions.size(); i++) {
					AccountQuestion aq = questions.get(i);
					if (aq.getQuestionType() == 4) {
						for (int x = 0, l = aq.getQuestionAnswers().size(); x < l; x++) {
							String answer = aq.getQuestionAnswers().get(x);
							String key = buildQuestionKey(aq.getQuestionField(), aq.getQuestionText(), answer);
							CheckBox cb = (CheckBox) questionHolder.findViewWithTag(key);
							if (cb != null) {
								// A missing key defaults to false, so every option that was not
								// saved as checked is unchecked here.
								cb.setChecked(savedInstanceState.getBoolean(key, false));
							}
						}
					} else {
						View v = questionHolder.findViewWithTag(aq);
						if (v != null) {
							if (v instanceof EditText) {
								((EditText) v).setText(savedInstanceState.getString(aq.hashCode() + ""));
							} else if (v instanceof RadioGroup) {
								RadioGroup rg = (RadioGroup) v;
								String answer = savedInstanceState.getString(aq.hashCode() + "");
								if (answer != null) {
									int rbLength = rg.getChildCount();
									// The radio choice is restored by matching button text, not by
									// view id, since the buttons are inflated again on every
									// create.
									for (int x = 0; x < rbLength; x++) {
										RadioButton rb = (RadioButton) rg.getChildAt(x);
										if (answer.equals(rb.getText().toString())) {
											rb.setChecked(true);
										}
									}
								}
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * Sets the navigation foreground color on each direct child of the header: text color for
	 * TextViews and a tint for ImageView drawables. The background color is set only when it is
	 * non-empty. Deeper descendants are not touched.
	 */
	private void styleHeader() {
		RelativeLayout head  = (RelativeLayout)findViewById(R.id.header);
		View v;
		for (int i = 0; i < head.getChildCount(); i++) {
			v = head.getChildAt(i);
			if (v instanceof TextView) {
				((TextView) v).setTextColor(Color.parseColor(getConfig().getNavFgColor()));
			} else if (v instanceof ImageView) {
				Drawable drawable = ((ImageView) v).getDrawable();
				DrawableCompat.setTint(drawable, Color.parseColor(getConfig().getNavFgColor()));
			}
		}
		if (StringUtils.isNotEmpty(getConfig().getNavBgColor())) {
			BackgroundUtils.setBackground(head, new ColorDrawable(Color.parseColor(getConfig().getNavBgColor())));
		}
	}
	
	@Override
    protected final void configureLayout() {
		// Header styling is done in onCreate
	}
	
	/**
	 * Filled by populateQuestions with eligible questions flagged as required. sendInfo checks
	 * these before anything is saved.
	 */
	private List<AccountQuestion> requiredQuestions = new ArrayList<AccountQuestion>(10);
	
	final void showDefaultPhoto() {
		PhotoLoader.display(attendeePhotoIV, "drawable://" + R.drawable.default_attendee_img);
		attendeePhotoIV.setOnClickListener(new DefaultPhotoClickListener(this));
	}
	
	/**
	 * Loads the given URI and switches to the click listener for when a photo is present.
	 */
	private void showPhoto(final String photoUri) {
		PhotoLoader.display(attendeePhotoIV, photoUri);
		attendeePhotoIV.setOnClickListener(new PhotoClickListener(this));
	}
	
	final void showPhotoOptions(boolean hasPhoto) {
		// With a photo, a red delete option is added first, which shifts the other indices. Take
		// photo is item 1 with a photo but item 0 without. PhotoOptionClickListener receives
		// hasPhoto so it can map the clicked index.
		CharSequence[] options = hasPhoto
				? new CharSequence[]{Html.fromHtml("<font color='#ff0000'>" + getString(R.string.delete_current_photo) + "</font>"),
						getString(R.string.take_photo), getString(R.string.use_image_libary)}
				: new CharSequence[]{getString(R.string.take_photo), getString(R.string.use_image_libary)};
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getString(R.string.add_photo_dialog_title));
		builder.setItems(options, new PhotoOptionClickListener(this, hasPhoto));
		builder.show();
	}
	
	final void pickPhotoFromLibrary() {
		// Lets any app that handles ACTION_GET_CONTENT return an image.
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		// Result arrives in onActivityResult with request code 4
		startActivityForResult(intent, 4);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed results are ignored, so the current photo state stays as it was.
		if (resultCode == RESULT_OK) {
			if (requestCode == 4) {
				Uri photoUri = data.getData();
				InputStream is = null;
				try {					
					is = getContentResolver().openInputStream(photoUri);
					showPhoto(photoUri.toString());
					this.photoUri = photoUri.toString();
					deletePhoto = false;
				} catch (FileNotFoundException e) {
					ToastUtils.show(this, "The photo could not be opened.");
				} catch (NullPointerException e) {
					String actualPath = FileUtils.getPath(getApplicationContext(), photoUri);
					showPhoto("file://" + actualPath);
					this.photoUri = "file://" + actualPath;
					deletePhoto = false;
				} finally {
					if (is != null) {
						try {
							is.close();
						} catch (IOException e) {
							// ignore
						}
					}
				}
			} else if (requestCode == 5) {
				// For request code 5, the returned URI is used as is, without the readability
				// check done for the library pick.
				showPhoto(data.getData().toString());
				photoUri = data.getData().toString();
				deletePhoto = false;
			}
		}
	}

	public void cancel(View v) {
		confirmCancel();
	}
	
	/**
	 * Handles submit in this order: check required questions, update the stored photo state, read
	 * the fields and spinners, check first name, last name, organization and email, then write the
	 * account, sync it, update the app user and leave. A failed required-question check shows one
	 * message and colors the titles. A failed field check shows an alert and returns.
	 */
	public void sendInfo(View v) {
		boolean allAnswered = true;
		int color = getResources().getColor(R.color.red);
		for (int i = 0; i < requiredQuestions.size(); i++) {
			AccountQuestion aq = requiredQuestions.get(i);
			// A required multi-answer question passes as soon as any one option is checked.
			if (aq.getQuestionType() == 4) {
				boolean checked = false;
				for (int x = 0, l = aq.getQuestionAnswers().size(); x < l; x++) {
					String answer = aq.getQuestionAnswers().get(x);
					String key = buildQuestionKey(aq.getQuestionField(), aq.getQuestionText(), answer);
					CheckBox cb = (CheckBox) questionHolder.findViewWithTag(key);
					if (cb != null) {
						if (cb.isChecked()) {
							checked = true;
							break;
						}
					}
				}
				if (!checked) {
					allAnswered = false;
					((TextView) questionHolder.findViewWithTag(aq.getQuestionText())).setTextColor(color);
				}
			} else {
				View answerView = questionHolder.findViewWithTag(aq);
				if (answerView instanceof EditText) {
					if ((((EditText) answerView).getText().toString().length() > 0)) {
						// A required text question passes if its field is non-empty, and a
						// required radio question passes if any button is checked. Any other
						// outcome, including a missing view, falls through and marks the question
						// unanswered.
						continue;
					}
				} else if (answerView instanceof RadioGroup) {
					if (((RadioGroup) answerView).getCheckedRadioButtonId() != -1) {
						continue;
					}
				}
				allAnswered = false;
				((TextView) questionHolder.findViewWithTag(aq.getQuestionText())).setTextColor(color);
			}
		}
		
		if (allAnswered) {
			String photoBase = "";
			// Deleting stores the "-1" marker that onCreate reads as "show the default", clears
			// the shared photo, and sends "1" as photoBase. A new photo is stored and sent as its
			// URI. Otherwise photoBase stays "".
			if (deletePhoto) {
				PreferenceStore.put("appUserImage", "-1", getEventInfo().getEventId());
				EventScribeApplication.getAccountDetails().setAccountSharePhoto("");
				photoBase = "1";
			} else if (photoUri != null) {
				photoBase = photoUri;
				PreferenceStore.put("appUserImage", photoUri, getEventInfo().getEventId());
			}
	
			String firstName = first_name_et.getText().toString(), 
					lastName = last_name_et.getText().toString(),
					title = position_et.getText().toString(), 
					organization = organization_et.getText().toString(), 
					city = city_et.getText().toString();

			
	
			// The country comes from the spinner position, not from country_et. The "Country"
			// placeholder is saved as an empty string.
			String country = countries.get(this.countrySpinner.getSelectedItemPosition());
			if ("Country".equals(country)) {
				country = "";
			}
			
			// A state is read only for the two named countries, with the position indexing the
			// matching list. Other countries, and the "State" or "Provinces" placeholders, give
			// "".
			String state = "";
			if (country.equals(usCountryName)) {
				state = states.get(this.stateSpinner.getSelectedItemPosition());
			} else if (country.equals(canadaCountryName)) {
				state = provinces.get(this.stateSpinner.getSelectedItemPosition());
			}
			if ("State".equals(state) || "Provinces".equals(state)) {
				state = "";
			}
			String phone = cell_phone_et.getText().toString(), 
					officePhone = office_phone_et.getText().toString(),
					email = email_et.getText().toString();
			
			if (!StringUtils.isNotEmpty(firstName)) {
				DeviceUtils.showAlert(this, "First Name Required", getString(R.string.valid_first_name));
				return;
			}
			
			if (!StringUtils.isNotEmpty(lastName)) {
				DeviceUtils.showAlert(this, "Last Name Required", getString(R.string.valid_last_name));
				return;
			}
			
			if (!StringUtils.isNotEmpty(organization)) {
				DeviceUtils.showAlert(this, "Organization Required", getString(R.string.valid_org));
				return;
			}
			
			if (!getConfig().hideAppUserEmail() && StringUtils.isNotEmpty(email)) {
				if (email.contains("@") == false || email.contains(".") == false) {
					DeviceUtils.showAlert(this, "Valid Email Required", getString(R.string.valid_email));
					return;
				}
			}
			
			EventScribeApplication.getAccountDetails().setShareProfileEntered(true);
			
			EventScribeApplication.getAccountDetails().setAccountShareFirstName(firstName);
			EventScribeApplication.getAccountDetails().setAccountShareLastName(lastName);
			EventScribeApplication.getAccountDetails().setAccountSharePosition(title);
			EventScribeApplication.getAccountDetails().setAccountShareCity(city);
			EventScribeApplication.getAccountDetails().setAccountShareState(state);
			EventScribeApplication.getAccountDetails().setAccountShareCountry(country);
			EventScribeApplication.getAccountDetails().setAccountShareTelephoneCell(phone);
			EventScribeApplication.getAccountDetails().setAccountShareTelephoneOffice(officePhone);
			EventScribeApplication.getAccountDetails().setAccountShareEmail(email);
			EventScribeApplication.getAccountDetails().setAccountShareOrganization(organization);
			
			EventScribeApplication.getAccountDetails().setShareProfilePosted(true);
			
			// The account's custom slots get checkbox answers joined with the stored delimiter,
			// the same form that populateQuestions splits when the screen is opened again.
			if (questions != null) {
				for (int i = 0, l = questions.size(); i < l; i++) {
					AccountQuestion aq = questions.get(i);
					String answer = "";
					switch(aq.getQuestionType()) {
						case 4:
							answer = readCheckboxAnswers(aq);
							answer = answer.replace(answerDelimiter, storedAnswerDelimiter);
							break;
						case 3:
							answer = readRadioAnswer(aq);
							break;
						default:
							answer = readTextAnswer(aq);
					}
					
					switch(aq.getQuestionField()) {
						case "custom1":
							EventScribeApplication.getAccountDetails().setAccountCustom1(answer);
							break;
						case "custom2":
							EventScribeApplication.getAccountDetails().setAccountCustom2(answer);
							break;
						case "custom3":
							EventScribeApplication.getAccountDetails().setAccountCustom3(answer);
							break;
						case "custom4":
							EventScribeApplication.getAccountDetails().setAccountCustom4(answer);
							break;
						case "custom5":
							EventScribeApplication.getAccountDetails().setAccountCustom5(answer);
							break;
						case "custom6":
							EventScribeApplication.getAccountDetails().setAccountCustom6(answer);
							break;
						case "custom7":
							EventScribeApplication.getAccountDetails().setAccountCustom7(answer);
							break;
						case "custom8":
							EventScribeApplication.getAccountDetails().setAccountCustom8(answer);
							break;
						case "custom9":
							EventScribeApplication.getAccountDetails().setAccountCustom9(answer);
							break;
						case "custom10":
							EventScribeApplication.getAccountDetails().setAccountCustom10(answer);
							break;
					} // switch
				}
			}
			
			// Saved locally before syncing, so the submitted values are kept on the device even if
			// the post fails.
			saveAccountLocally();
			
			SyncManager sm = new SyncManager(getApplicationContext(), getEventInfo());

			SyncData accountData = new SyncData();
			accountData.setDataId(EventScribeApplication.getAccountDetails().getAccountID());
			accountData.setDataType("AccountDetails");
			
			// The answers are sent as "field" + "11111" + "answer" entries joined by "22222", with
			// "!!!!!!" in front. Checkbox answers keep the "#####" joiner here, unlike the custom
			// slots. For example, [custom1 → "Red#####Blue", custom2 → "Yes"] becomes
			// "!!!!!!custom111111Red#####Blue22222custom211111Yes".
			accountData.setPostData(EventScribeApplication.getAccountDetails().getSyncPostData(photoBase, "!!!!!!" + TextUtils.join(questionDelimiter, buildSyncAnswers())));
			
			sm.add(accountData);
			
			Toast.makeText(getApplicationContext(), "Submitting Information...", Toast.LENGTH_SHORT).show();
			
			sm.sync();
			
			NavigationHelper.notifyResult(getApplicationContext(), accountData, "Contact Information Submitted", "There was an issue posting your contact information.  It will automatically be tried later.");
			
			//Update user
			AppUserDao appUD = new AppUserDao(this, getEventInfo());
			// The app-user row for this event and account is looked up. If no row exists, only the
			// account is updated.
			QueryParams qp = new QueryParams();
			qp.addEquals("appEventID", getEventInfo().getEventId());
			qp.addEquals("accountID", EventScribeApplication.getAccountDetails().getAccountID());

			AppUser user = appUD.queryFirst(qp);

			if (user != null) {
				copyAnswersToUser(user);
				user.setFirstName(firstName);
				user.setLastName(lastName);
				user.setPosition(title);
				user.setCity(city);
				user.setState(state);
				user.setCountry(country);
				user.setCellPhone(phone);
				user.setOfficePhone(officePhone);
				user.setEmail(email);
				user.setOrganization(organization);
				
				appUD.update(user);
			}
			
			// Leaving here also saves the account locally again.
			finishAndNavigate();
			
		} else {
			//Otherwise, show the errors
			showMessage(getString(R.string.please_enter_data_for_attendee_profile));
		}
	}

	/**
	 * The literal strings used to separate entries, field from answer, checkbox answers in the
	 * sync payload, and checkbox answers in stored custom slots.
	 */
	private static final String questionDelimiter = "22222";
	private static final String questionAnswerDelimiter = "11111";
	private static final String answerDelimiter = "#####";
	private static final String storedAnswerDelimiter = "@@@";
	
	/**
	 * Writes the same answers that sendInfo puts in the account custom slots into the matching
	 * fields of the app-user row, with checkbox answers in stored-delimiter form.
	 */
	private void copyAnswersToUser(AppUser appUser) {
		if (questions != null) {
			for (int i = 0, l = questions.size(); i < l; i++) {
				AccountQuestion aq = questions.get(i);
				String answer = "";
				switch(aq.getQuestionType()) {
					case 4:
						answer = readCheckboxAnswers(aq);
						answer = answer.replace(answerDelimiter, storedAnswerDelimiter);
						break;
					case 3:
						answer = readRadioAnswer(aq);
						break;
					default:
						answer = readTextAnswer(aq);
				}
				switch(aq.getQuestionField()) {
					case "custom1":
						appUser.setCustom1(answer);
						break;
					case "custom2":
						appUser.setCustom2(answer);
						break;
					case "custom3":
						appUser.setCustom3(answer);
						break;
					case "custom4":
						appUser.setCustom4(answer);
						break;
					case "custom5":
						appUser.setCustom5(answer);
						break;
					case "custom6":
						appUser.setCustom6(answer);
						break;
					case "custom7":
						appUser.setCustom7(answer);
						break;
					case "custom8":
						appUser.setCustom8(answer);
						break;
					case "custom9":
						appUser.setCustom9(answer);
						break;
					case "custom10":
						appUser.setCustom10(answer);
						break;
				}
			}
		}
	}
	
	/**
	 * Builds one "field" + "11111" + "answer" entry per question, in list order. Questions without
	 * widgets give an empty answer, and a null question list gives an empty list.
	 */
	private List<String> buildSyncAnswers() {
		List<String> answers;
		if (questions != null) {
			answers = new ArrayList<String>(questions.size());
			for (int i = 0, l = questions.size(); i < l; i++) {
				AccountQuestion aq = questions.get(i);
				String answer = "";
				switch(aq.getQuestionType()) {
					case 4:
						answer = readCheckboxAnswers(aq);
						break;
					case 3:
						answer = readRadioAnswer(aq);
						break;
					default:
						answer = readTextAnswer(aq);
				}
				answers.add(String.format("%s" + questionAnswerDelimiter + "%s", aq.getQuestionField(), answer));
			}
		} else {
			answers = Collections.emptyList();
		}
		return answers;
	}
	
	/**
	 * Returns "" when no EditText is tagged with this question, for example a skipped question.
	 */
	private String readTextAnswer(AccountQuestion q) {
		EditText et = ((EditText) questionHolder.findViewWithTag(q));
		return et != null ? et.getText().toString() : "";
	}
	
	private String readRadioAnswer(AccountQuestion q) {
		RadioGroup rg = (RadioGroup) questionHolder.findViewWithTag(q);
		// getCheckedRadioButtonId returns -1 when nothing is checked, which finds no view, so the
		// answer is "".
		RadioButton rb = rg != null ? (RadioButton) rg.findViewById(rg.getCheckedRadioButtonId()) : null;
		return rb != null ? rb.getText().toString() : "";
	}
	
	/**
	 * Collects the checked options in their listed order and joins them with "#####". For example,
	 * options [Red, Green, Blue] with Red and Blue checked give "Red#####Blue", and none checked
	 * gives "".
	 */
	private String readCheckboxAnswers(AccountQuestion q) {
		List<String> answers = new ArrayList<String>(q.getQuestionAnswers().size());

		for (int x = 0, l = q.getQuestionAnswers().size(); x < l; x++) {
			String answer = q.getQuestionAnswers().get(x);
			String key = buildQuestionKey(q.getQuestionField(), q.getQuestionText(), answer);
			CheckBox cb = (CheckBox) questionHolder.findViewWithTag(key);
			if (cb != null) {
				if (cb.isChecked()) {
					answers.add(answer);
				}
			}
		}
		return TextUtils.join(answerDelimiter, answers);
	}
	
	private void confirmCancel() {
		// The screen closes at once if a profile was already entered or sharing is not on. The
		// dialog only appears for a first-time sharer, and it cannot be dismissed without picking
		// Yes or No.
		if (EventScribeApplication.getAccountDetails().isShareProfileEntered()
				|| !StringUtils.isTrue(EventScribeApplication.getAccountDetails().getAccountShareFlag())) {
			finishAndNavigate();
			return;
		}

		AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.setTitle("Confirm Cancellation");
		dialog.setMessage("Do you wish to cancel entering your contact information?  This will turn off sharing your information with other attendees.");
		dialog.setCancelable(false);
		dialog.setButton(DialogInterface.BUTTON_POSITIVE, "Yes",
				new ConfirmYesListener(this));
		dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "No",
				new ConfirmNoListener(this));
		dialog.setIcon(android.R.drawable.ic_dialog_alert);
		dialog.show();
	}
	
	/* Back asks for confirmation the same way as cancel */
	@Override
	public void onBackPressed() {
		confirmCancel();
	}
	
	/**
	 * Saves the account, then starts the next screen unless justFinish was requested, and then
	 * closes this screen in both cases.
	 */
	final void finishAndNavigate() {
		saveAccountLocally();
		if (!justFinish) {
			startActivity(IntentFactory.createNextIntent(this, EventScribeApplication.getAccountDetails(), getSettings()));
		} 
		finish();
	}

	private void saveAccountLocally() {
		// Opens a fresh DAO for each save and closes it after the single update.
		AccountDao accountDao = new AccountDao(getApplicationContext());
		accountDao.update(EventScribeApplication.getAccountDetails());
		accountDao.close();
	}
	
	/*
	 * Spinner selection listeners
	 */
	private AdapterView.OnItemSelectedListener countrySelectListener =
		new CountrySelectListener(this);
	
	private AdapterView.OnItemSelectedListener stateSelectListener =
		new StateSelectListener(this);
	
	private AdapterView.OnItemSelectedListener provinceSelectListener =
		new ProvinceSelectListener(this);

	/**
	 * The hider view covers the state spinner until a US or Canadian state list is set up. The
	 * toast explains why the spinner is unavailable, based on whether country_et is empty.
	 */
	@OnClick(R.id.state_hider_view)
	public void showStateUnavailable(View view) {
		if (!StringUtils.isNotEmpty(country_et.getText())) {
			ToastUtils.show(this, getString(R.string.please_select_a_country));
		} else {
			ToastUtils.show(this, getString(R.string.state_unavailable_for_selected_country));
		}
	}
	
	/**
	 * Shows the state spinner with the US list and its listener. state_et is prefilled only when
	 * the shared state is one of the listed entries.
	 */
	final void setUpUsStates() {
		stateHider.setVisibility(View.GONE);
		StringSpinnerAdapter adapter = new StringSpinnerAdapter(this, states);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        stateSpinner.setAdapter(adapter);
        stateSpinner.setOnItemSelectedListener(stateSelectListener);
        String state = EventScribeApplication.getAccountDetails().getAccountShareState();
        if (StringUtils.isNotEmpty(state) && !(states.indexOf(state) == -1)) {
			state_et.setText(state);
		}
	}
	
	/**
	 * Same as setUpUsStates but with the province list and its listener, and with the shared state
	 * checked against provinces.
	 */
	final void setUpCanadaProvinces() {
		stateHider.setVisibility(View.GONE);
		StringSpinnerAdapter adapter = new StringSpinnerAdapter(this, provinces);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        stateSpinner.setAdapter(adapter);
        stateSpinner.setOnItemSelectedListener(provinceSelectListener);
        String state = EventScribeApplication.getAccountDetails().getAccountShareState();
        if (StringUtils.isNotEmpty(state) && !(provinces.indexOf(state) == -1)) {
			state_et.setText(state);
		}
	}
}
