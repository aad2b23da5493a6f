/*
 * QR-code tile whose static helpers are called with the tile and a RelativeLayout to fill it: one
 * renders the account's QR code into an ImageView tagged qrImageId, and the others lay out a
 * background image, heading and title to the right of that view. The helpers read sizing, text
 * size and widget settings from the tile, and load the background through the tile's image loader
 * and display options. The tile itself only registers a QrViewFactory bound to itself as its view
 * source.
 */
package com.velnevio.mydefaultpname.tiles;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.home.HomeScreenGrid;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.velnevio.mydefaultpname.imageloader.DisplayOptions;
import com.velnevio.mydefaultpname.imageloader.DisplayOptionsBuilder;
import com.velnevio.mydefaultpname.imageloader.ImageLoader;
import com.velnevio.mydefaultpname.imageloader.ImageLoaderProvider;
import com.velnevio.primraer2016.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public final class QrTile extends BaseTile {
	ImageLoader imageLoader = ImageLoaderProvider.getImageLoader(0);
	
	DisplayOptions displayOptions = new DisplayOptionsBuilder().imageScaleType(ImageScaleType.EXACTLY).build();

	private TileViewFactory viewProvider = new QrViewFactory(this);
	
	public QrTile(HomeScreenGrid grid, HomeScreenWidget widget,
			Conference conference, int columns, TileCallback callback) {
		super(grid, widget, conference, columns, callback);
		setViewProvider(viewProvider);
	}

	// Background image placed to the right of the QR code
	static void addBackgroundImage(QrTile tile, RelativeLayout layout) {
		ImageView imageView = new ImageView(layout.getContext());
		// The image is capped at the tile's own pixel width, which comes from the orientation and
		// the widget's computed column width.
		imageView.setMaxWidth(tile.getWidthPx(layout.getContext()));
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		// Position depends on the sibling that addQrCode tags with qrImageId; when no view in the
		// layout carries that id, the rule has nothing to anchor to.
		params.addRule(RelativeLayout.RIGHT_OF, R.id.qrImageId);
		imageView.setLayoutParams(params);
		imageView.setAdjustViewBounds(true);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		tile.imageLoader.displayImage(imageView, tile.getWidget().getBgImage(), tile.displayOptions);
		layout.addView(imageView);
	}

	// Renders the account's QR code as a size x size bitmap
	static void addQrCode(QrTile tile, RelativeLayout layout, int size) {
		QRCodeWriter writer = new QRCodeWriter();
		try {
			// Encodes a string made by inserting the account's QR blob into a fixed address
			// template, requesting a square matrix of size by size.
			BitMatrix matrix = writer.encode(String.format("http://events.example/app/appusers/appusersDisplay.asp?appuser=%s",
					tile.conference.getAccount().getAccountQrCodeBlob()), BarcodeFormat.QR_CODE, size, size);
			// The bitmap takes the matrix's own dimensions rather than the requested size, so
			// every matrix cell maps to exactly one pixel.
			int width = matrix.getWidth();
			int height = matrix.getHeight();
			// RGB_565 has no alpha channel, which is enough because only black and white are
			// written.
			Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
			// Each cell is set one pixel at a time, so a size of 300 means 90,000 setPixel calls.
			for (int x = 0; x < width; x++) {
				for (int y = 0; y < height; y++) {
					bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
				}
			}
			ImageView imageView = new ImageView(layout.getContext());
			imageView.setId(R.id.qrImageId);
			imageView.setImageBitmap(bitmap);
			layout.addView(imageView);
		} catch (WriterException e) {
		}
	}

	static void addHeading(QrTile tile, RelativeLayout layout) {
		TextView textView = new TextView(layout.getContext());
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.RIGHT_OF, R.id.qrImageId);
		// "bottom" pins the heading to the layout's bottom and "center" centers it vertically;
		// "top" or any other value adds no vertical rule, so the heading stays at the top.
		if (!"top".equals(tile.getWidget().getHeadingLocation())) {
			if ("bottom".equals(tile.getWidget().getHeadingLocation())) {
				params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				textView.setGravity(Gravity.BOTTOM);
			} else if ("center".equals(tile.getWidget().getHeadingLocation())) {
				textView.setGravity(Gravity.CENTER_VERTICAL);
				params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
			}
		}
		// Margins are raw pixel values of 15 on every side.
		params.setMargins(15, 15, 15, 15);
		textView.setLayoutParams(params);
		if (tile.getWidget().isBold()) {
			// The bold path parses the heading as HTML inside a b tag, so markup in the heading is
			// interpreted there but shown literally in the plain path.
			textView.setText(Html.fromHtml("<b>" + tile.getWidget().getHeading() + "</b>"));
		} else {
			textView.setText(tile.getWidget().getHeading());
		}
		// The size is in pixels because getTextSize returns resource dimensions already converted
		// to pixels.
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				tile.getTextSize(layout.getContext(), tile.getWidget().getFontSize()));
		// Color.parseColor throws IllegalArgumentException on a string it cannot parse.
		textView.setTextColor(Color.parseColor(tile.getWidget().getHeadingColor()));
		layout.addView(textView);
	}

	static void addTitle(QrTile tile, RelativeLayout layout) {
		TextView textView = new TextView(layout.getContext());
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.setMargins(15, 15, 15, 15);
		params.addRule(RelativeLayout.RIGHT_OF, R.id.qrImageId);
		textView.setGravity(Gravity.CENTER_HORIZONTAL);
		textView.setLayoutParams(params);
		if (tile.getWidget().isTitleBold()) {
			textView.setText(Html.fromHtml("<b>" + tile.getWidget().getTitle() + "</b>"));
		} else {
			textView.setText(tile.getWidget().getTitle());
		}
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				tile.getTextSize(layout.getContext(), tile.getWidget().getTitleFontSize()));
		// The title reuses the heading color; it gets only horizontal centering and no vertical
		// placement rule.
		textView.setTextColor(Color.parseColor(tile.getWidget().getHeadingColor()));
		layout.addView(textView);
	}
}
