package com.velnevio.mydefaultpname.tiles;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;

/**
 * A tap on a tile: counted, then its sponsor screen, link or action (TileClickListener).
 */
public final class TileActionHandler implements TileCallback {

	final Context context;
	final TileActionListener callback;
	/** The account whose details links take. */
	final AccountDetails account;
	final ImpressionTracker tracker;

	public TileActionHandler(Activity activity, TileActionListener callback, AccountDetails account, ImpressionTracker tracker) {
		// The activity itself is kept as the context. Every listener made here holds this handler,
		// and with it the activity.
		this.context = activity;
		this.callback = callback;
		this.account = account;
		this.tracker = tracker;
	}

	@Override
	public View.OnClickListener createListener(HomeScreenWidget widget) {
		// A new listener for each widget, sharing this handler's context, account and tracker.
		return new TileClickListener(this, widget);
	}
}
