package com.velnevio.mydefaultpname.settings;

import android.widget.ImageView;

import com.velnevio.mydefaultpname.SettingsItem;
import com.velnevio.mydefaultpname.imageloader.DisplayOptions;
import com.velnevio.mydefaultpname.imageloader.ImageLoader;
import com.velnevio.mydefaultpname.recycler.ItemBinder;

/** Shows a settings row's icon. */
public final class SettingsImageBinder implements ItemBinder<SettingsItem, ImageView> {

	private final ImageLoader imageLoader;
	private final DisplayOptions options;

	public SettingsImageBinder(ImageLoader imageLoader, DisplayOptions options) {
		this.imageLoader = imageLoader;
		this.options = options;
	}

	@Override
	public void bind(SettingsItem item, ImageView view) {
		imageLoader.displayImage(view, "drawable://" + item.iconResId, options);
	}

	/**
	 * Nothing to undo after binding.
	 */
	@Override
	public void bound(ImageView view) {
	}
}
