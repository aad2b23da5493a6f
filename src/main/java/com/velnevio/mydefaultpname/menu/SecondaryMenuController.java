package com.velnevio.mydefaultpname.menu;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.imageloader.ImageLoader;
import com.velnevio.mydefaultpname.menu.actions.ActionMenuBuilder;
import com.crashlytics.android.Crashlytics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows a screen's secondary menu from the config's JSON for it:
 * {"bgImage": url, "buttons": [{"action": name, "icon": url}, ...]}. A tap on an icon runs its action.
 */
public final class SecondaryMenuController {

	private final Activity activity;
	private final ImageLoader imageLoader;

	/**
	 * The conference is accepted and not kept.
	 */
	public SecondaryMenuController(Activity activity, ImageLoader imageLoader, Conference conference) {
		this.activity = activity;
		this.imageLoader = imageLoader;
	}

	/** The home screens' name for {@link #build}. */
	public void buildMenu(String json, ImageView background, RelativeLayout menu, LinearLayout icons, ActionMenuBuilder actions) {
		build(json, background, menu, icons, actions);
	}

	public void build(String json, ImageView background, RelativeLayout menu, LinearLayout icons, final ActionMenuBuilder actions) {
		try {
			JSONObject spec = new JSONObject(json);
			imageLoader.displayImage(background, spec.optString("bgImage"));
			// "buttons" is required. If it is missing, or a button lacks its action or icon, the
			// error is logged and the menu stays hidden. Icons added before a bad button stay in
			// the layout.
			JSONArray buttons = spec.getJSONArray("buttons");
			for (int i = 0; i < buttons.length(); i++) {
				final String action = buttons.getJSONObject(i).getString("action");
				final String icon = buttons.getJSONObject(i).getString("icon");
				final ImageView view = new ImageView(activity);
				view.setContentDescription(action);
				// The screen's callback may swap the icon the menu names, for example to show a
				// bookmark's current state.
				imageLoader.displayImage(view, actions.getIcon(action, icon));
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						actions.perform(action);
						// Redrawn after the action, so toggles such as the bookmark show their new
						// state.
						imageLoader.displayImage(view, actions.getIcon(action, icon));
					}
				});
				icons.addView(view, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
			}
			// Shown only after every button has been read.
			menu.setVisibility(View.VISIBLE);
		} catch (JSONException e) {
			Crashlytics.logException(e);
		}
	}
}
