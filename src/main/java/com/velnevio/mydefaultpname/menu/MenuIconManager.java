package com.velnevio.mydefaultpname.menu;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velnevio.mydefaultpname.imageloader.ImageLoader;
import com.velnevio.mydefaultpname.menu.actions.ActionMenuBuilder;

/**
 * Makes the footer icons of the detail screens: icon "1" bookmarks the item, "2" shares it; an icon named by its action
 * (its tag: "bookmark", "share", or the screen's own, such as "audio") runs that action.
 */
public final class MenuIconManager {

	private static final MenuIconManager INSTANCE = new MenuIconManager();

	public static MenuIconManager getInstance() {
		return INSTANCE;
	}

	public View createIcon(String iconId, ActionMenuBuilder builder) {
		// The numeric ids map to action names; any other id is itself the action.
		String action = "1".equals(iconId) ? "bookmark" : "2".equals(iconId) ? "share" : iconId;
		ImageView icon = new ImageView(builder.getActivity());
		// Every footer icon gets an equal share of the footer's width.
		icon.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
		icon.setTag(action);
		// The raw id, not the mapped action name.
		icon.setContentDescription(iconId);
		if (action.equals("bookmark")) {
			// With no bookmark handler, the bookmark icon is returned blank and does nothing when
			// tapped.
			if (!builder.hasBookmark()) {
				return icon;
			}
			ImageLoader.getInstance(icon.getContext()).displayImage(icon, builder.getBookmarkIcon());
		}
		icon.setOnClickListener(new IconClickListener(builder, action));
		return icon;
	}

	/** Runs the icon's action; the bookmark's icon then shows the new state. */
	static final class IconClickListener implements View.OnClickListener {

		private final ActionMenuBuilder builder;
		private final String action;

		IconClickListener(ActionMenuBuilder builder, String action) {
			this.builder = builder;
			this.action = action;
		}

		@Override
		public void onClick(View v) {
			builder.perform(action);
			if (action.equals("bookmark")) {
				// Redrawn after the action, so the icon shows the toggled state.
				ImageLoader.getInstance(v.getContext()).displayImage((ImageView) v, builder.getBookmarkIcon());
			}
		}
	}
}
