package com.velnevio.mydefaultpname.tiles;

import android.view.View;

import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.velnevio.mydefaultpname.utils.IntentFactory;
import com.velnevio.mydefaultpname.utils.ToastUtils;
import com.velnevio.primraer2016.R;

/**
 * Lets a tap on a tile through only when the user's access level reaches the tile's; else tells the user.
 */
public final class AccessLevelTileHandler implements TileCallback {

	private final String accessLevel;
	private final TileActionHandler handler;

	public AccessLevelTileHandler(String accessLevel, TileActionHandler handler) {
		this.accessLevel = accessLevel;
		this.handler = handler;
	}

	@Override
	public View.OnClickListener createListener(HomeScreenWidget widget) {
		// Checked once, when the listener is made. A later change of access level only takes
		// effect when the cell is built again.
		if (IntentFactory.hasAccess(accessLevel, widget.getAccessLevel())) {
			return handler.createListener(widget);
		}
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only the message is shown: the wrapped handler's listener is never made, so the
				// tap is not run or counted.
				ToastUtils.show(v.getContext(), v.getContext().getString(R.string.tile_access_level));
			}
		};
	}
}
