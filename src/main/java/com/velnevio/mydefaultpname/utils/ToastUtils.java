package com.velnevio.mydefaultpname.utils;

import android.content.Context;
import android.widget.Toast;

public final class ToastUtils {

	private ToastUtils() {
	}

	public static void show(Context context, String message) {
		// Always shown for the long duration.
		Toast.makeText(context, message, Toast.LENGTH_LONG).show();
	}
}
