package com.velnevio.mydefaultpname.tiles;

import android.app.Activity;
import android.view.View;

import com.velnevio.mydefaultpname.SingleImageActivity;
import com.velnevio.mydefaultpname.account.AccountUrlBuilder;
import com.velnevio.mydefaultpname.documents.DocumentSearchActivity;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.velnevio.mydefaultpname.imageloader.ImageCache;
import com.velnevio.mydefaultpname.navigation.NavigationHelper;
import com.velnevio.mydefaultpname.tiles.sponsors.SponsorScreenActivity;
import com.velnevio.mydefaultpname.utils.FileUtils;
import com.velnevio.mydefaultpname.utils.StringUtils;

final class TileClickListener implements View.OnClickListener {
	final TileActionHandler outer;
	final HomeScreenWidget widget;

	TileClickListener(TileActionHandler handler, HomeScreenWidget clickedWidget) {
		outer = handler;
		widget = clickedWidget;
	}

	@Override
	public void onClick(View v) {

		if (widget.getId() > 0) {
			outer.tracker.trackClick(widget);
		}

		if (widget.getScreen() != null) {
			outer.context.startActivity(SponsorScreenActivity.newIntent(outer.context,
					widget.getInternalId()));

		} else {
			if (StringUtils.isNotEmpty((CharSequence) widget.getWebLink())) {

				if (FileUtils.isImageFile(widget.getWebLink())
						&& ImageCache.get(widget
								.getWebLink()) != null) {
					outer.context.startActivity(SingleImageActivity
							.createIntent(outer.context,
									widget.getWebLink()));

				} else {
					if (widget.getExternalLink() == 1) {
						NavigationHelper.openExternalLink(
								outer.context,
								new AccountUrlBuilder(
										outer.conference,
										widget.getWebLink())
										.build());
					} else {
						NavigationHelper.openWebLink(outer.context,
								new AccountUrlBuilder(
										outer.conference,
										widget.getWebLink())
										.build(),
								widget.isShareEnabled());
					}
				}
			} else if ("grabBag".equals(widget.getType())) {
				NavigationHelper.openGrabBag(outer.context, widget);
			} else if (widget.getAction() == 45) {
				NavigationHelper.openField(outer.context, widget
						.getField(), widget.isList());
			} else if (widget.getAction() == 54
					&& StringUtils
							.isNotEmpty((CharSequence) widget.getBuildCode())) {
				outer.context.startActivity(DocumentSearchActivity
						.createIntent(outer.context, widget
								.getBuildCode()));
			} else {
				outer.callback.performAction((Activity) outer.context, widget
						.getAction());
			}
		}
	}
}
