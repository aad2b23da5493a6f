/*
 * Clicking passes the asset's resolved URL to NavigationHelper.openLink, with the document
 * activity as context.
 */
package com.velnevio.mydefaultpname.documents;

import android.view.View;

import com.velnevio.mydefaultpname.documents.assets.DocumentAssetData;
import com.velnevio.mydefaultpname.navigation.NavigationHelper;

import lombok.AccessLevel;
import lombok.RequiredArgsConstructor;
import lombok.experimental.FieldDefaults;

@RequiredArgsConstructor(access=AccessLevel.PACKAGE)
@FieldDefaults(makeFinal=true, level=AccessLevel.PACKAGE)
final class OpenLinkListener implements View.OnClickListener {
	DocumentViewActivity activity;
	DocumentAssetData asset;

	@Override
	public void onClick(View v) {
		// getUrl makes relative addresses absolute and gives an empty string when no url is set,
		// so this call never passes null.
		NavigationHelper.openLink(activity, asset.getUrl());
	}

}
