package com.velnevio.mydefaultpname.utils.ui;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;

import com.velnevio.mydefaultpname.utils.StringUtils;

/**
 * Darkens a button drawn in the event's colour while it is pressed.
 */
public final class ColorTouchListener implements View.OnTouchListener {

	private final String color;

	public ColorTouchListener(String color) {
		this.color = color;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		Drawable background = v.getBackground();
		// Only gradient backgrounds are recoloured; other touches are passed on unchanged.
		if (StringUtils.isEmpty(color) || !(background instanceof GradientDrawable)) {
			return false;
		}
		int normal = Color.parseColor(color);
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			float[] hsv = new float[3];
			Color.colorToHSV(normal, hsv);
			// Brightness drops by 20%, from 1.0 to 0.8 for example, and the hue stays the same.
			hsv[2] *= 0.8f;
			((GradientDrawable) background).setColor(Color.HSVToColor(hsv));
		} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			((GradientDrawable) background).setColor(normal);
		}
		// Returning false lets the view still handle the click.
		return false;
	}
}
