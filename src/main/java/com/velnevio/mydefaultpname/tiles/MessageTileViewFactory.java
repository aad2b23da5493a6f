/*
 * Builds the home-screen view for one message tile: a RelativeLayout sized by the tile's height
 * and weight, holding an optional heading at the top, an optional footer on the bottom edge, and a
 * vertical body container stretched between them whose content MessageBodyLoader fills later. All
 * text, colors, alignment and sizes come from the tile's widget. The body's placement depends on
 * the heading and footer ids set earlier in the same call.
 */
package com.velnevio.mydefaultpname.tiles;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TableRow;
import android.widget.TextView;

import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.ui.BackgroundUtils;
import com.velnevio.mydefaultpname.utils.ui.ColorParser;
import com.velnevio.mydefaultpname.utils.ui.ColorTouchListener;
import com.velnevio.primraer2016.R;

/**
 * Used to create message views for the home screen
 */
final class MessageTileViewFactory implements TileViewFactory {

	/**
	 * Reference to the message tile
	 */
	final MessageTile tile;

	MessageTileViewFactory(MessageTile tile) {
		this.tile = tile;
	}

	@Override
	public final View createView(final Context context) {
		
		// For the message tile, we return a relativeLayout, to which we have to add two
		// textviews at the padding heights
		
		final RelativeLayout relativeLayout = new RelativeLayout(context);
		
		if (StringUtils.isNotEmpty(tile.getWidget().getAccessibilityLabel())) {
			relativeLayout.setContentDescription(tile.getWidget().getAccessibilityLabel());
		}
		
		// The float height is truncated, so 120.7 px becomes a 120 px row height.
		int pixelTileHeight = (int)tile.calculateHeight(context);
		
		// A width of 0 with a weight lets the TableRow split its width among tiles in proportion
		// to each computed width.
		TableRow.LayoutParams params = new TableRow.LayoutParams(0, pixelTileHeight); 
		params.weight = tile.getComputedWidth();
		relativeLayout.setLayoutParams(params);
		
		// Add heading, if any
		TextView heading = null;		
		if (StringUtils.isNotEmpty(tile.getWidget().getHeading())) {
			heading = new TextView(relativeLayout.getContext());
			// Color.parseColor throws IllegalArgumentException when the heading color string
			// cannot be parsed, which aborts building the whole tile.
			heading.setTextColor(Color.parseColor(tile.getWidget().getHeadingColor()));
			
			LayoutParams headingParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
			
			headingParams.setMargins(5, 5, 5, 15);
			
			// Only the exact lowercase values "left" and "right" change alignment; any other
			// value, including null, centers the heading.
			if ("left".equals(tile.getWidget().getHeadingJustification())) {
				heading.setGravity(Gravity.LEFT);
			} else if ("right".equals(tile.getWidget().getHeadingJustification())) {
				heading.setGravity(Gravity.RIGHT);
			}  else {
				heading.setGravity(Gravity.CENTER_HORIZONTAL);
			} 
			
			heading.setLayoutParams(headingParams);
			// The body's BELOW rule refers to this id, so the heading must carry it for the body
			// to sit under it.
			heading.setId(R.id.homeScreenMessageHeaderId);
			
			if (tile.getWidget().isHeadingIsBold()) {
				// The heading text goes through Html.fromHtml inside b tags, so any markup it
				// contains is rendered as well.
				heading.setText(Html.fromHtml("<b>" + tile.getWidget().getHeading() + "</b>"));
			} else {
				heading.setText(tile.getWidget().getHeading());
			}
			
			if ("big".equals(tile.getWidget().getHeadingFontSize())) {
				heading.setTextSize(TypedValue.COMPLEX_UNIT_PX, 
						relativeLayout.getContext().getResources().getDimension(R.dimen.standard_text_large));
			} else {
				heading.setTextSize(TypedValue.COMPLEX_UNIT_PX, 
						relativeLayout.getContext().getResources().getDimension(R.dimen.standard_text));
			} 
			
			relativeLayout.addView(heading);
		}		
		
		// add footer, if any
		TextView footer = null;
		if (StringUtils.isNotEmpty(tile.getWidget().getFooter())) {
			footer = new TextView(relativeLayout.getContext());
			footer.setTextColor(Color.parseColor(tile.getWidget().getFooterColor()));
		
			// The footer has a fixed height of 80 pixels and is pinned to the parent's bottom
			// edge.
			LayoutParams footerParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, 
					80);
			
			footerParams.setMargins(5, 5, 5, 5);
			footerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			footer.setGravity(Gravity.CENTER);
			footer.setLayoutParams(footerParams);
			footer.setId(R.id.homeScreenMessageFooterId);
			
			if (tile.getWidget().isFooterIsBold()) {
				footer.setText(Html.fromHtml("<b>" + tile.getWidget().getFooter() + "</b>"));
			} else {
				footer.setText(tile.getWidget().getFooter());
			}
			
			if (StringUtils.isNotEmpty(tile.getWidget().getFooterBgColor())) {
				int color = Color.parseColor(tile.getWidget().getFooterBgColor());
				ColorDrawable background = new ColorDrawable(color);
				BackgroundUtils.setBackground(footer, background);
						
				// The touch listener gets the footer color as eight hex digits with alpha first;
				// for example, opaque red 0xFFFF0000 formats as #FFFF0000.
				ColorTouchListener touchListener = new ColorTouchListener(
						String.format("#%08X", color));
				footer.setOnTouchListener(touchListener);		
			}
			
			footer.setTextSize(TypedValue.COMPLEX_UNIT_PX, 
					relativeLayout.getContext().getResources().getDimension(R.dimen.standard_text));
			
			// The widget's action is overwritten with 8 before the listener is created from it.
			// The click listener is attached to the whole tile only when a footer exists.
			tile.getWidget().setAction(8);
			relativeLayout.setOnClickListener(tile.callback.createListener(tile.getWidget()));
		
			relativeLayout.addView(footer);	
		}
		
		// Add dynamic text view here
		boolean hasHeading = StringUtils.isNotEmpty(tile.getWidget().getHeading());
		boolean hasFooter = StringUtils.isNotEmpty(tile.getWidget().getFooter());
		
		LayoutParams mainParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, 
				LayoutParams.MATCH_PARENT);
		
		// The body fills the tile and is narrowed by these rules: below the heading, above the
		// footer, or both.
		if (hasHeading) {
			mainParams.addRule(RelativeLayout.BELOW, R.id.homeScreenMessageHeaderId);
		} 
		
		if (hasFooter) {
			mainParams.addRule(RelativeLayout.ABOVE, R.id.homeScreenMessageFooterId);
		} 
						
		mainParams.setMargins(15, 5, 15, 5);
		
	        
		final LinearLayout linLayout = new LinearLayout(relativeLayout.getContext());
		linLayout.setGravity(Gravity.BOTTOM);
		linLayout.setOrientation(LinearLayout.VERTICAL);
		linLayout.setLayoutParams(mainParams);	
		// Posting defers filling the body until the UI thread runs the loader, which happens after
		// this method has returned the tile.
		linLayout.post(new  MessageBodyLoader(tile, linLayout));
		relativeLayout.addView(linLayout);
		
		// Add background color, if any
		if (StringUtils.isNotEmpty(tile.getWidget().getBgRGBA())) {
			// The tile background is parsed with ColorParser.parseRgba, unlike the heading and
			// footer colors, which use Color.parseColor.
			int color = ColorParser.parseRgba(tile.getWidget().getBgRGBA());
			ColorDrawable background = new ColorDrawable(color);
			BackgroundUtils.setBackground(relativeLayout, background);
					
			ColorTouchListener touchListener = new ColorTouchListener(
					String.format("#%08X", color));
			relativeLayout.setOnTouchListener(touchListener);		
		}
		
		return relativeLayout;
	}
}
