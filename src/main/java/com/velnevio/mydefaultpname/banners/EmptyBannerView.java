package com.velnevio.mydefaultpname.banners;

import android.view.View;
import android.widget.ImageView;

/** No banner: the slot is hidden. */
public final class EmptyBannerView implements BannerConfig {

	@Override
	public void bind(ImageView imageView) {
		// GONE rather than INVISIBLE, so the slot takes no space.
		imageView.setVisibility(View.GONE);
	}
}
