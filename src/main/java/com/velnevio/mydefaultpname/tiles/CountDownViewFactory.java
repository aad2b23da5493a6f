package com.velnevio.mydefaultpname.tiles;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velnevio.primraer2016.R;

import java.util.concurrent.TimeUnit;

/** The cell of a count-down: the days and hours left until the widget's time, under its title. */
final class CountDownViewFactory extends ImageTileViewFactory {

	private final CountDownTile tile;

	CountDownViewFactory(CountDownTile tile) {
		super(tile);
		this.tile = tile;
	}

	@Override
	public View createView(Context context) {
		ViewGroup cell = (ViewGroup) super.createView(context);
		// getCountDownTo holds epoch seconds, hence the * 1000. A past time clamps to 0. A value
		// that is not a number throws here.
		long left = Math.max(0, Long.parseLong(tile.getWidget().getCountDownTo()) * 1000 - System.currentTimeMillis());
		TextView count = new TextView(context);
		count.setGravity(Gravity.CENTER);
		// Whole days, then the hours left over: 90,000,000 ms is 1 day and 1 hour.
		count.setText(context.getString(R.string.count_down, TimeUnit.MILLISECONDS.toDays(left),
				TimeUnit.MILLISECONDS.toHours(left) % 24));
		cell.addView(count);
		return cell;
	}
}
