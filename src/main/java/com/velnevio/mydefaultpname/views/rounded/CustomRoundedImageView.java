package com.velnevio.mydefaultpname.views.rounded;

import android.content.Context;
import android.util.AttributeSet;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * An image view whose image can be cropped round: fit mode 2 rounds its corners, 3 makes it an oval.
 */
public class CustomRoundedImageView extends RoundedImageView {

	public CustomRoundedImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void applyFitMode(int fitMode) {
		setScaleType(ScaleType.CENTER_CROP);
		// Fit mode 3 makes an oval; other modes keep the view rectangular.
		setOval(fitMode == 3);
		// 16 dp in pixels, which is 32 px at density 2. Modes other than 2 get square corners.
		setCornerRadius(fitMode == 2 ? 16 * getResources().getDisplayMetrics().density : 0);
	}
}
