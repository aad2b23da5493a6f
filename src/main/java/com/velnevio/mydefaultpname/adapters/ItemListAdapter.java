package com.velnevio.mydefaultpname.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.velnevio.primraer2016.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A list of items, in sorted order, in rows whose list_content text is the item's label; the label's first
 * letters are the side index's sections.
 */
public class ItemListAdapter extends ArrayAdapter<Object> implements SectionIndexer, SectionedAdapter {

	private final List<String> sections = new ArrayList<String>();
	private final List<Integer> sectionStarts = new ArrayList<Integer>();

	@SuppressWarnings("unchecked")
	public ItemListAdapter(Context context, int rowLayout, List items) {
		super(context, rowLayout, R.id.list_content, items);
		// A letter's section starts at its first item, so items must come sorted by label. For
		// labels A, A, B the sections are A at 0 and B at 2. getLabel runs here from the
		// constructor, before a subclass's fields are set, so overrides may use only the item.
		for (int i = 0; i < items.size(); i++) {
			String label = getLabel(items.get(i));
			// An empty label goes under "#".
			String section = label.isEmpty() ? "#" : label.substring(0, 1).toUpperCase(Locale.getDefault());
			if (!sections.contains(section)) {
				sections.add(section);
				sectionStarts.add(i);
			}
		}
	}

	/** The text the item is shown and indexed by. */
	protected String getLabel(Object item) {
		return String.valueOf(item);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = super.getView(position, convertView, parent);
		((TextView) row.findViewById(R.id.list_content)).setText(getLabel(getItem(position)));
		return row;
	}

	@Override
	public Object[] getSections() {
		return sections.toArray(new String[0]);
	}

	@Override
	public int getPositionForSection(int section) {
		// section must be below the number of sections, or get throws.
		return sectionStarts.get(section);
	}

	@Override
	public int getSectionForPosition(int position) {
		int section = 0;
		// The last section that starts at or before the position. With no items it is 0.
		while (section + 1 < sectionStarts.size() && sectionStarts.get(section + 1) <= position) {
			section++;
		}
		return section;
	}

	@Override
	public int getMaxSectionLength() {
		return 1;
	}
}
