/*
 * Body mass index screen: the user enters a weight and a height, a two-option toggle picks
 * standard or metric units, and the calculate button shows the result with at most one decimal.
 * The calculator field is shared with CalculateClickListener, which reads the input fields and
 * calls showResult. onCheckedChanged swaps that calculator and the field hints, then clears any
 * shown result. showResult and resetResults flip the same views between the result state and the
 * input state, and a second button opens a BMI table image. Icon, label and button colors follow
 * the configured navigation background color when one is set.
 */
package com.velnevio.mydefaultpname.bmi;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import com.velnevio.mydefaultpname.actionbar.title.ActionBarFactory;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.screen.ScreenBuilder;
import com.velnevio.mydefaultpname.utils.ImageTintUtils;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.ui.ColorTouchListener;
import com.velnevio.primraer2016.R;

import java.text.DecimalFormat;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The view fields are package-private so the view binder and the listeners in this package can
 * reach them.
 */
public class BodyMassIndexActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
	@Bind(R.id.weight_et) EditText weight;
	@Bind(R.id.height_et) EditText height;
	@Bind(R.id.results_tv) TextView results;
	@Bind(R.id.base_view) RelativeLayout baseView;
	@Bind(R.id.height_iv) ImageView heightIcon;
	@Bind(R.id.weight_iv) ImageView weightIcon;
	@Bind(R.id.height_tv) TextView heightText;
	@Bind(R.id.weight_tv) TextView weightText;
	@Bind(R.id.body_mass_index_tv) TextView bodyMassIndexLabel;
	@Bind(R.id.calculate_btn) Button calculateButton;
	@Bind(R.id.body_mass_table_btn) Button bodyMassTable;
	@Bind(R.id.scroll_view) ScrollView scrollView;
	
	private BodyMassCalculatorFactory calculatorFactory = null;
	/**
	 * Package-private so CalculateClickListener can read it; it is replaced on every mode change
	 * and is used for the next calculation.
	 */
	BodyMassCalculator calculator = null;
	/**
	 * #.# prints at most one decimal and drops a trailing zero: 22.857 shows as 22.9, and 25.0
	 * shows as 25.
	 */
	private DecimalFormat resultFormat = new DecimalFormat("#.#");
	private TextWatcher inputWatcher = null;
	
	/**
	 * Builds an explicit intent with no extras that launches this screen.
	 */
	public static Intent createIntent(Context context) {
		Intent intent = new Intent(context, BodyMassIndexActivity.class);
		return intent;
	}
	/**
	 * Returns the screen to its input state, the inverse of showResult: the label and table button
	 * become INVISIBLE, so the layout keeps their space, the result text is cleared and the
	 * calculate button shows again.
	 */
	final void resetResults() {
		bodyMassTable.setVisibility(View.INVISIBLE);
		bodyMassIndexLabel.setVisibility(View.INVISIBLE);
		results.setText("");
		calculateButton.setVisibility(View.VISIBLE);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.body_mass_index);
		calculatorFactory = new BodyMassCalculatorFactory();
		// Starts in imperial mode, which matches the standard option inserted first below.
		calculator = calculatorFactory.create(1);
		// LinkedHashMap keeps insertion order, so the standard option comes before metric; each
		// localized label serves as both key and value.
		Map<String, String> modes = new LinkedHashMap<String, String>(4);
		modes.put(getString(R.string.standard), getString(R.string.standard));
		modes.put(getString(R.string.metric), getString(R.string.metric));
		// Registers this activity as the checked-change listener, which is how toggle changes
		// reach onCheckedChanged.
		new ScreenBuilder(this).homeScreenVersion(getConfig().getHomeScreenVersion()).foregroundColor(getConfig().getNavFgColor()).backgroundColor(getConfig().getNavBgColor()).checkedChangeListener(this).baseView(baseView).contentView(scrollView).options(modes).withToggle().build();

		//*** Icon and label tint ***
		if (getConfig() != null && StringUtils.isNotEmpty(getConfig().getNavBgColor())) {
			// Color.parseColor throws IllegalArgumentException if the configured string is not a
			// color it can parse; the same guard and parse repeat for each button below.
			int color = Color.parseColor(getConfig().getNavBgColor());
			ImageTintUtils.tint(heightIcon, color);
			ImageTintUtils.tint(weightIcon, color);
			heightText.setTextColor(color);
			weightText.setTextColor(color);
		}

		//*** Calculate Button ***
		calculateButton.setOnClickListener(new CalculateClickListener(this));
		
		if (getConfig() != null && StringUtils.isNotEmpty(getConfig().getNavBgColor())) {
			int color = Color.parseColor(getConfig().getNavBgColor());
			// The cast requires the button's background to be a GradientDrawable; any other
			// drawable type throws ClassCastException.
			GradientDrawable buttonBackground = ((GradientDrawable) calculateButton.getBackground());
			buttonBackground.setColor(color);
			calculateButton.setOnTouchListener(new ColorTouchListener(getConfig().getNavBgColor()));
		}

		//*** Table Button ***
		bodyMassTable.setOnClickListener(new ShowBmiTableListener(this));
		
		if (getConfig() != null && StringUtils.isNotEmpty(getConfig().getNavBgColor())) {
			int color = Color.parseColor(getConfig().getNavBgColor());
			GradientDrawable buttonBackground = ((GradientDrawable) bodyMassTable.getBackground());
			buttonBackground.setColor(color);
			bodyMassTable.setOnTouchListener(new ColorTouchListener(getConfig().getNavBgColor()));
		}

		//*** Create the input watcher ***
		inputWatcher = new BmiInputWatcher(this);
		// One watcher instance listens to both input fields.
		weight.addTextChangedListener(inputWatcher);
		height.addTextChangedListener(inputWatcher);
	}

	@Override
	protected final void setupActionBar() {
		// Uses a custom display with the calculator title string.
		actionBar = ActionBarFactory.create(ActionBar.DISPLAY_SHOW_CUSTOM, getConference());
		actionBar.setTitle(getString(R.string.body_mass_calculator));
	}

	/**
	 * Hides the soft keyboard using the weight field's window token, then swaps the calculate
	 * button for the label, the table button and the formatted result.
	 */
	final void showResult(final double bodyMassIndex) {
		((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(weight.getWindowToken(), 0);
		calculateButton.setVisibility(View.INVISIBLE);
		bodyMassIndexLabel.setVisibility(View.VISIBLE);
		bodyMassTable.setVisibility(View.VISIBLE);
		results.setText(resultFormat.format(bodyMassIndex));
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Looks up the checked radio and reads its tag as a String. The tag must equal the
		// localized metric label to select metric mode, and a null tag would throw when equals is
		// called.
		View checkedRadio = group.findViewById(checkedId);
		String newCalculatorMode = (String) checkedRadio.getTag();
		if (newCalculatorMode.equals(getString(R.string.metric))) {
			calculator = calculatorFactory.create(0);
			weight.setHint(getString(R.string.weight_in_kilograms));
			height.setHint(getString(R.string.height_in_centimeters));
			// Clears the old result, because it was computed in the other unit system.
			resetResults();
		} else {
			// any mode other than metric uses the imperial calculator
			calculator = calculatorFactory.create(1);
			weight.setHint(getString(R.string.weight_in_pounds));
			height.setHint(getString(R.string.height_in_inches));
			resetResults();
		}
	}
}
