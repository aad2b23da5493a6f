package com.velnevio.mydefaultpname.banners;

import android.widget.ImageView;

/** A header banner, shown by binding it into a screen's banner slot. */
public interface BannerConfig {

	/**
	 * Each kind decides how the slot looks; the empty kind hides it.
	 */
	void bind(ImageView imageView);
}
