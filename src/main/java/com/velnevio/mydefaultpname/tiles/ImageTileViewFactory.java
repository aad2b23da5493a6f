package com.velnevio.mydefaultpname.tiles;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.velnevio.mydefaultpname.imageloader.ImageLoader;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.ui.ColorParser;

/**
 * The cell of an image tile: its background colour, its image (under the grid's image URL) and its title.
 */
class ImageTileViewFactory implements TileViewFactory {

	private final BaseTile tile;

	ImageTileViewFactory(BaseTile tile) {
		this.tile = tile;
	}

	@Override
	public View createView(Context context) {
		HomeScreenWidget widget = tile.getWidget();
		FrameLayout cell = new FrameLayout(context);
		// The width is 0 with a weight, so the TableRow shares its width among its cells in
		// proportion to their computed widths.
		TableRow.LayoutParams params = new TableRow.LayoutParams(0, (int) tile.calculateHeight(context));
		params.weight = tile.getComputedWidth();
		cell.setLayoutParams(params);
		cell.setContentDescription(widget.getAccessibilityLabel());
		// With no colour given, the cell stays transparent.
		if (StringUtils.isNotEmpty(widget.getBgRGBA())) {
			cell.setBackgroundColor(ColorParser.parseRgba(widget.getBgRGBA()));
		}
		// With no image name there is no ImageView and nothing is loaded. The URL is the grid's
		// base URL, a slash, then the name.
		if (StringUtils.isNotEmpty(widget.getImage())) {
			ImageView image = new ImageView(context);
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			cell.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			ImageLoader.getInstance(context).displayImage(image, tile.getGrid().getImageBaseUrl() + "/" + widget.getImage());
		}
		// The title is added after the image, so it is drawn over it, at the bottom centre.
		if (StringUtils.isNotEmpty(widget.getTitle())) {
			TextView title = new TextView(context);
			title.setText(widget.getTitle());
			title.setTextSize(TypedValue.COMPLEX_UNIT_PX, tile.getTextSize(context, widget.getTitleFontSize()));
			title.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
			cell.addView(title, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		}
		// Set even on a cell with no image or title, so such a cell can still be tapped.
		cell.setOnClickListener(tile.callback.createListener(widget));
		return cell;
	}
}
