package com.velnevio.mydefaultpname.tiles;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.velnevio.mydefaultpname.utils.DeviceUtils;

/** The grid's cell spacing (dp) around each tile of the recycler wall. */
public final class CellSpacingDecoration extends RecyclerView.ItemDecoration {

	private final int half;

	public CellSpacingDecoration(int cellSpacing) {
		// Half on each side, so two neighbours together make the full spacing. Integer division
		// drops an odd pixel: 15 px gives 7 px a side, 14 px between cells.
		half = DeviceUtils.dpToPx(cellSpacing) / 2;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		outRect.set(half, half, half, half);
	}
}
