package com.velnevio.mydefaultpname.screen;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.velnevio.mydefaultpname.utils.StringUtils;

import java.util.Map;

/**
 * Puts a screen's filter tabs in the navigation colours in place of its holder view: one radio button a
 * filter, tagged with the filter's key, the first one checked.
 */
public final class ScreenBuilder {

	private final Activity activity;
	private String navFgColor, navBgColor;
	private RadioGroup.OnCheckedChangeListener listener;
	private View holder;
	private ViewGroup searchLayout;
	private Map<String, String> filterOptions;
	private boolean filters = false;
	private View content;

	public ScreenBuilder(Activity activity) {
		this.activity = activity;
	}

	/** The tabs look the same on every home screen version. */
	public ScreenBuilder setHomeScreenVersion(int homeScreenVersion) {
		return this;
	}

	public ScreenBuilder setNavFgColor(String navFgColor) {
		this.navFgColor = navFgColor;
		return this;
	}

	public ScreenBuilder setNavBgColor(String navBgColor) {
		this.navBgColor = navBgColor;
		return this;
	}

	public ScreenBuilder setListener(RadioGroup.OnCheckedChangeListener listener) {
		this.listener = listener;
		return this;
	}

	/** The view in the search layout that the tabs replace. */
	public ScreenBuilder setHolder(View holder) {
		this.holder = holder;
		return this;
	}

	public ScreenBuilder setSearchLayout(ViewGroup searchLayout) {
		this.searchLayout = searchLayout;
		return this;
	}

	public ScreenBuilder setFilterOptions(Map<String, String> filterOptions) {
		this.filterOptions = filterOptions;
		return this;
	}

	public ScreenBuilder enableFilters() {
		filters = true;
		return this;
	}

	// The BMI screen's names: its toggle goes at the top of the base view, above the content view.

	public ScreenBuilder homeScreenVersion(int homeScreenVersion) {
		return setHomeScreenVersion(homeScreenVersion);
	}

	public ScreenBuilder foregroundColor(String color) {
		return setNavFgColor(color);
	}

	public ScreenBuilder backgroundColor(String color) {
		return setNavBgColor(color);
	}

	public ScreenBuilder checkedChangeListener(RadioGroup.OnCheckedChangeListener listener) {
		return setListener(listener);
	}

	public ScreenBuilder baseView(RelativeLayout baseView) {
		return setSearchLayout(baseView);
	}

	public ScreenBuilder contentView(View contentView) {
		content = contentView;
		return this;
	}

	public ScreenBuilder options(Map<String, String> options) {
		return setFilterOptions(options);
	}

	public ScreenBuilder withToggle() {
		return enableFilters();
	}

	/**
	 * Does nothing unless enableFilters or withToggle was called. After that, filterOptions and
	 * searchLayout must be set, and holder too when there is no content view.
	 */
	public void build() {
		if (!filters) {
			return;
		}
		RadioGroup tabs = new RadioGroup(activity);
		tabs.setOrientation(RadioGroup.HORIZONTAL);
		if (StringUtils.isNotEmpty(navBgColor)) {
			// parseColor throws on a string it cannot read, such as ff0000 without its #.
			tabs.setBackgroundColor(Color.parseColor(navBgColor));
		}
		// Tabs follow the map's iteration order, so pass an ordered map to fix the order they
		// appear in.
		for (Map.Entry<String, String> option : filterOptions.entrySet()) {
			RadioButton tab = new RadioButton(activity);
			// Ids count up from 1 by position, so the second tab gets 2.
			tab.setId(tabs.getChildCount() + 1);
			tab.setTag(option.getKey());
			tab.setText(option.getValue());
			if (StringUtils.isNotEmpty(navFgColor)) {
				tab.setTextColor(Color.parseColor(navFgColor));
			}
			tabs.addView(tab);
			// Only the first tab is checked.
			if (tabs.getChildCount() == 1) {
				tabs.check(tab.getId());
			}
		}
		// The listener is set after the first tab is checked, so that initial check does not reach
		// it.
		tabs.setOnCheckedChangeListener(listener);
		if (content != null) {
			// Gives the tabs a known id for the content view's BELOW rule to point at.
			tabs.setId(android.R.id.tabs);
			searchLayout.addView(tabs, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			((RelativeLayout.LayoutParams) content.getLayoutParams()).addRule(RelativeLayout.BELOW, android.R.id.tabs);
			return;
		}
		// The tabs take the holder's id, its place and its layout params, so any layout rules that
		// pointed at the holder now point at the tabs.
		tabs.setId(holder.getId());
		int index = searchLayout.indexOfChild(holder);
		searchLayout.removeView(holder);
		searchLayout.addView(tabs, index, holder.getLayoutParams());
	}
}
