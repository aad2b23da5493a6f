package com.velnevio.mydefaultpname.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * Bitmaps as the servers take them.
 */
public final class BitmapUtils {

	private BitmapUtils() {
	}

	/** The bitmap as a JPEG, scaled down to fit maxSize pixels. */
	public static byte[] toByteArray(Bitmap bitmap, int maxSize) {
		// The scale is capped at 1, so images only ever shrink. A 2000x1000 bitmap with maxSize
		// 500 scales by 0.25 to 500x250.
		float scale = Math.min(1f, (float) maxSize / Math.max(bitmap.getWidth(), bitmap.getHeight()));
		Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// The JPEG is written at quality 90 of 100.
		scaled.compress(Bitmap.CompressFormat.JPEG, 90, out);
		return out.toByteArray();
	}
}
