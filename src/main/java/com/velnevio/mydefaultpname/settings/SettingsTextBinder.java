package com.velnevio.mydefaultpname.settings;

import android.widget.TextView;

import com.velnevio.mydefaultpname.SettingsItem;
import com.velnevio.mydefaultpname.recycler.ItemBinder;

/** Shows a settings row's text. */
public final class SettingsTextBinder implements ItemBinder<SettingsItem, TextView> {

	/**
	 * Nothing to do after binding: the text is set in bind.
	 */
	@Override
	public void bind(SettingsItem item, TextView view) {
		view.setText(item.description);
	}

	@Override
	public void bound(TextView view) {
	}
}
