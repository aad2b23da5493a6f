package com.velnevio.mydefaultpname.home;

import android.widget.ImageView;

/**
 * The image scaling of a sponsor image's fit mode (2 and 3 are the rounded image's own).
 */
public final class ScaleTypeMapper {

	private ScaleTypeMapper() {
	}

	public static ImageView.ScaleType fromFitMode(int fitMode) {
		// Every other mode, 2 and 3 included, fits the whole image inside the view.
		switch (fitMode) {
			case 1:
				return ImageView.ScaleType.CENTER_CROP;
			case 4:
				return ImageView.ScaleType.FIT_XY;
			default:
				return ImageView.ScaleType.FIT_CENTER;
		}
	}
}
