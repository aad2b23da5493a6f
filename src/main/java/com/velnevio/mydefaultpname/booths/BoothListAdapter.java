package com.velnevio.mydefaultpname.booths;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnevio.mydefaultpname.utils.ui.BookmarkIcon;
import com.velnevio.primraer2016.R;

import java.util.List;

/**
 * Rows of the exhibitor list: the company, its booth, and its bookmark, which a tap toggles.
 */
final class BoothListAdapter extends ArrayAdapter<BoothListable> implements View.OnClickListener {

	private final BoothSearchActivity activity;

	BoothListAdapter(BoothSearchActivity activity, List<BoothListable> items) {
		super(activity, R.layout.booth_row, items);
		this.activity = activity;
	}

	@Override
	public View getView(int position, View row, ViewGroup parent) {
		// Recycled rows are reused, so every field below must be set each time.
		if (row == null) {
			row = activity.getLayoutInflater().inflate(R.layout.booth_row, parent, false);
		}
		BoothListable item = getItem(position);
		((TextView) row.findViewById(R.id.row_title_tv)).setText(item.getTitle());
		((TextView) row.findViewById(R.id.row_subhead_tv)).setText(item.hasPretitle() ? item.getPretitle() : "");
		ImageView bookmark = (ImageView) row.findViewById(R.id.row_bookmarked_iv);
		activity.imageLoader.displayImage(bookmark, item.isBookmarked() ? BookmarkIcon.BOOKMARKED : BookmarkIcon.NOT_BOOKMARKED);
		// The tag carries the item, so one listener serves every row; it is reset on each bind
		// because rows are recycled.
		bookmark.setTag(item);
		bookmark.setOnClickListener(this);
		return row;
	}

	@Override
	public void onClick(View v) {
		((BoothListable) v.getTag()).toggleBookmark();
		// Redraws the rows so the icon follows the new state.
		notifyDataSetChanged();
	}
}
