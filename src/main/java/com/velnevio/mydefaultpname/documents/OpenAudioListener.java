/*
 * Clicking starts a view intent that hands the held file to any app able to play audio, launched
 * from the document activity.
 */
package com.velnevio.mydefaultpname.documents;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.io.File;

import lombok.AccessLevel;
import lombok.RequiredArgsConstructor;
import lombok.experimental.FieldDefaults;

@RequiredArgsConstructor(access=AccessLevel.PACKAGE)
@FieldDefaults(makeFinal=true, level=AccessLevel.PACKAGE)
final class OpenAudioListener implements View.OnClickListener {
	DocumentViewActivity activity;
	File file;

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file), "audio/*");
		activity.startActivity(intent);
	}

}
