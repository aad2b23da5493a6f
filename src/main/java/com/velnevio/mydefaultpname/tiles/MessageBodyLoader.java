package com.velnevio.mydefaultpname.tiles;

import android.text.Html;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnevio.mydefaultpname.utils.StringUtils;

/** Puts the message tile's text (HTML) in its body, once the body is laid out. */
final class MessageBodyLoader implements Runnable {

	private final MessageTile tile;
	private final LinearLayout body;

	MessageBodyLoader(MessageTile tile, LinearLayout body) {
		this.tile = tile;
		this.body = body;
	}

	@Override
	public void run() {
		// With no message, no text view is added and the body stays as it is.
		if (StringUtils.isNotEmpty(tile.getWidget().getMessage())) {
			TextView text = new TextView(body.getContext());
			// The message is read as HTML, so its tags style the text instead of showing.
			text.setText(Html.fromHtml(tile.getWidget().getMessage()));
			body.addView(text);
		}
	}
}
