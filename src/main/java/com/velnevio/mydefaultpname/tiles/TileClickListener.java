/*
 * Click handler for a home-screen tile, built with the handler that supplies the context, account,
 * tracker and callback, and with the widget it acts on. A click records tracking for widgets with
 * a positive id, then picks one destination in priority order: the widget's own screen, its web
 * link, the grab bag, the field or document-search actions, and finally the callback's generic
 * action.
 */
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
	final TileActionHandler handler;
	final HomeScreenWidget widget;

	TileClickListener(TileActionHandler handler, HomeScreenWidget clickedWidget) {
		this.handler = handler;
		widget = clickedWidget;
	}

	@Override
	public void onClick(View v) {

		// Only widgets with a positive id are tracked.
		if (widget.getId() > 0) {
			handler.tracker.trackClick(widget);
		}

		// A widget that has a screen always opens that screen, and its web link and action are
		// ignored.
		if (widget.getScreen() != null) {
			handler.context.startActivity(SponsorScreenActivity.newIntent(handler.context,
					widget.getInternalId()));

		} else {
			if (StringUtils.isNotEmpty(widget.getWebLink())) {

				// An image link opens in the in-app viewer only when ImageCache already has it;
				// otherwise it is handled like any other link.
				if (FileUtils.isImageFile(widget.getWebLink())
						&& ImageCache.find(widget
								.getWebLink()) != null) {
					handler.context.startActivity(SingleImageActivity
							.createIntent(handler.context,
									widget.getWebLink()));

				} else {
					// An external-link value of exactly 1 opens the link outside the app; every
					// other value opens it in the in-app web view, with sharing set by the
					// widget's flag.
					if (widget.getExternalLink() == 1) {
						NavigationHelper.openExternalLink(
								handler.context,
								new AccountUrlBuilder(
										handler.account,
										widget.getWebLink())
										.build());
					} else {
						NavigationHelper.openWebLink(handler.context,
								new AccountUrlBuilder(
										handler.account,
										widget.getWebLink())
										.build(),
								widget.isShareEnabled());
					}
				}
			} else if ("grabBag".equals(widget.getType())) {
				NavigationHelper.openGrabBag(handler.context, widget);
			} else if (widget.getAction() == 45) {
				NavigationHelper.openField(handler.context, widget
						.getField(), widget.isList());
			} else if (widget.getAction() == 54
					&& StringUtils
							.isNotEmpty(widget.getBuildCode())) {
				handler.context.startActivity(DocumentSearchActivity
						.createIntent(handler.context, widget
								.getBuildCode()));
			} else {
				// The cast requires handler.context to be an Activity, or this throws
				// ClassCastException.
				handler.callback.performAction((Activity) handler.context, widget
						.getAction());
			}
		}
	}
}
