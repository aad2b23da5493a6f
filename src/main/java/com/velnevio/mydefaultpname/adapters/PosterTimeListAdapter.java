package com.velnevio.mydefaultpname.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.imageloader.ImageLoader;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.posters.PosterSearchHelper;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.primraer2016.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A poster list in sections, each under its header: by start time (list types 1 and 5), by the presenter's last
 * name (4), by hundreds of the poster number (6) or by the title's first letter (the others).
 */
public class PosterTimeListAdapter extends PosterListAdapter implements SectionIndexer, SectionedAdapter {

	private final List<String> sections = new ArrayList<String>();
	private final List<Integer> firstPositions = new ArrayList<Integer>();
	private final int[] sectionOfPosition;

	public PosterTimeListAdapter(Activity activity, List<PosterData> posters, PosterSearchHelper searchHelper,
			ImageLoader imageLoader, boolean showThumbnails, boolean showPosterNumbers, int listType, boolean showAuthors,
			Conference conference) {
		// Sessions are never shown in these rows.
		super(activity, posters, searchHelper, imageLoader, showThumbnails, showPosterNumbers, showAuthors, false, conference);
		sectionOfPosition = new int[posters.size()];
		// A new section starts each time the key changes, so posters must come ordered by it. Keys
		// that recur apart give repeated sections.
		for (int i = 0; i < posters.size(); i++) {
			String section = sectionOf(posters.get(i), listType);
			if (sections.isEmpty() || !section.equals(sections.get(sections.size() - 1))) {
				sections.add(section);
				firstPositions.add(i);
			}
			sectionOfPosition[i] = sections.size() - 1;
		}
	}

	private static String sectionOf(PosterData poster, int listType) {
		switch (listType) {
		case 1:
		case 5:
			// Each distinct start time is a section.
			return String.valueOf(poster.getStartTime());
		case 4:
			return initial(poster.getPosterPresenterLastname());
		case 6:
			String digits = String.valueOf(poster.getPosterNumber()).replaceAll("\\D", "");
			// Hundreds of the number: "P-1234" keeps 1234 and gives "1200". "87", no digits, or a
			// null number (read as "null") give "0".
			return digits.length() < 3 ? "0" : digits.substring(0, digits.length() - 2) + "00";
		default:
			return initial(poster.getPosterTitleSorting());
		}
	}

	private static String initial(String text) {
		// Null or empty text goes under "#". Otherwise the first character, in upper case.
		return StringUtils.isEmpty(text) ? "#" : text.substring(0, 1).toUpperCase();
	}

	@Override
	public View getView(int position, View row, ViewGroup parent) {
		row = super.getView(position, row, parent);
		int section = sectionOfPosition[position];
		// The header shows only on the section's first row; the superclass hides it on the others.
		if (firstPositions.get(section) == position) {
			show((TextView) row.findViewById(R.id.section_header_tv), sections.get(section));
		}
		return row;
	}

	@Override
	public Object[] getSections() {
		return sections.toArray(new String[0]);
	}

	@Override
	public int getPositionForSection(int section) {
		return firstPositions.get(section);
	}

	@Override
	public int getSectionForPosition(int position) {
		return sectionOfPosition[position];
	}

	@Override
	public int getMaxSectionLength() {
		// The longest header, e.g. 4 for "1200".
		int max = 0;
		for (String section : sections) {
			max = Math.max(max, section.length());
		}
		return max;
	}
}
