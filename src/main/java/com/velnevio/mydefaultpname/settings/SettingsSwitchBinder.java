package com.velnevio.mydefaultpname.settings;

import android.view.View;
import android.widget.Switch;

import com.velnevio.mydefaultpname.SettingsItem;
import com.velnevio.mydefaultpname.recycler.ItemBinder;

/** Shows the switch of a settings row that toggles, in its state, and hands its changes to the row's listener. */
public final class SettingsSwitchBinder implements ItemBinder<SettingsItem, Switch> {

	@Override
	public void bind(SettingsItem item, Switch view) {
		// Clears the listener first, so setChecked on a reused view does not fire the previous
		// row's listener.
		view.setOnCheckedChangeListener(null);
		view.setVisibility(item.checkable ? View.VISIBLE : View.GONE);
		view.setChecked(item.checked);
		view.setOnCheckedChangeListener(item.checkListener);
	}

	@Override
	public void bound(Switch view) {
	}
}
