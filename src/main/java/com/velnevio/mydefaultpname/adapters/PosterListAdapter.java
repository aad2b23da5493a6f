package com.velnevio.mydefaultpname.adapters;

import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.imageloader.ImageLoader;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.posters.PosterSearchHelper;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.primraer2016.R;

import java.util.List;

/**
 * The rows of a poster list: the thumbnail, "(number) title", the presenter and the session.
 */
public class PosterListAdapter extends ArrayAdapter<PosterData> {

	final Activity activity;
	private final ImageLoader imageLoader;
	private final boolean showThumbnails;
	private final boolean showPosterNumbers;
	private final boolean showAuthors;
	private final boolean showSessions;

	public PosterListAdapter(Activity activity, List<PosterData> posters, PosterSearchHelper searchHelper,
			ImageLoader imageLoader, boolean showThumbnails, boolean showPosterNumbers, boolean showAuthors,
			boolean showSessions, Conference conference) {
		super(activity, R.layout.recycler_row, posters);
		this.activity = activity;
		this.imageLoader = imageLoader;
		this.showThumbnails = showThumbnails;
		this.showPosterNumbers = showPosterNumbers;
		this.showAuthors = showAuthors;
		this.showSessions = showSessions;
	}

	@Override
	public View getView(int position, View row, ViewGroup parent) {
		// Rows are reused. Every view is set below, so nothing carries over from the poster shown
		// before.
		if (row == null) {
			row = activity.getLayoutInflater().inflate(R.layout.recycler_row, parent, false);
		}
		PosterData poster = getItem(position);
		// Hidden here. The sectioned subclass shows it on each section's first row.
		row.findViewById(R.id.section_header_tv).setVisibility(View.GONE);
		// With number "12" the title is "(12) Title". With numbers off, or an empty number, it is
		// just the title. Either way the title is read as HTML.
		String title = showPosterNumbers && StringUtils.isNotEmpty(poster.getPosterNumber())
				? "(" + poster.getPosterNumber() + ") " + poster.getPosterTitle() : poster.getPosterTitle();
		((TextView) row.findViewById(R.id.row_title_tv)).setText(Html.fromHtml(title));
		show((TextView) row.findViewById(R.id.row_subhead_tv), showAuthors ? poster.getPosterPresenterName() : null);
		show((TextView) row.findViewById(R.id.row_second_subhead_tv), showSessions ? poster.getPosterSessionName() : null);
		ImageView thumbnail = (ImageView) row.findViewById(R.id.row_thumbnail_iv);
		// Only posters with a thumbnail. The size comes from a string resource.
		if (showThumbnails && poster.bmpExists()) {
			thumbnail.setVisibility(View.VISIBLE);
			imageLoader.displayImage(thumbnail, poster.getThumbnailURL(activity.getString(R.string.thumbnail_poster_size)));
		} else {
			thumbnail.setVisibility(View.GONE);
		}
		return row;
	}

	/**
	 * Null or empty text hides the view, so a field that is turned off takes no space.
	 */
	static void show(TextView view, String text) {
		view.setText(text);
		view.setVisibility(StringUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
	}
}
