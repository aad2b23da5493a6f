package com.velnevio.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A square cell of the thumbnail grid: as high as the grid makes it wide.
 */
public class ThumbnailSearchImageView extends ImageView {

	public ThumbnailSearchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Passing the width spec as the height spec too makes the cell exactly as high as the grid
		// makes it wide, whatever height the grid offers.
		super.onMeasure(widthMeasureSpec, widthMeasureSpec);
	}
}
