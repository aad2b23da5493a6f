/*
 * Clicking passes the held file to NavigationHelper.openFile with the document activity as
 * context; how the file is actually opened is left entirely to that helper.
 */
package com.velnevio.mydefaultpname.documents;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.NavigationHelper;

import java.io.File;

import lombok.AccessLevel;
import lombok.RequiredArgsConstructor;
import lombok.experimental.FieldDefaults;

@RequiredArgsConstructor(access=AccessLevel.PACKAGE)
@FieldDefaults(makeFinal=true, level=AccessLevel.PACKAGE)
final class OpenFileListener implements View.OnClickListener {
	DocumentViewActivity activity;
	File file;

	@Override
	public void onClick(View v) {
		NavigationHelper.openFile(activity, file);
	}

}
