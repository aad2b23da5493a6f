package com.velnevio.mydefaultpname.tiles;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TableRow;

/** The cell of the QR tile: the account's QR code, the background image beside it, the heading and title. */
final class QrViewFactory implements TileViewFactory {

	private final QrTile tile;

	QrViewFactory(QrTile tile) {
		this.tile = tile;
	}

	@Override
	public View createView(Context context) {
		RelativeLayout layout = new RelativeLayout(context);
		// The same height sizes both the cell and the QR code.
		int height = (int) tile.calculateHeight(context);
		TableRow.LayoutParams params = new TableRow.LayoutParams(0, height);
		params.weight = tile.getComputedWidth();
		layout.setLayoutParams(params);
		// Order matters: in a RelativeLayout, later children draw over earlier ones.
		QrTile.addQrCode(tile, layout, height);
		QrTile.addBackgroundImage(tile, layout);
		QrTile.addHeading(tile, layout);
		QrTile.addTitle(tile, layout);
		layout.setOnClickListener(tile.callback.createListener(tile.getWidget()));
		return layout;
	}
}
