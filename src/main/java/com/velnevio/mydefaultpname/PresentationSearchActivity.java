package com.velnevio.mydefaultpname;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.velnevio.mydefaultpname.base.ListSearchActivity;
import com.velnevio.mydefaultpname.dataset.NotesData;
import com.velnevio.mydefaultpname.listeners.SwipeDetector;
import com.velnevio.mydefaultpname.navigation.NavigationHelper;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationManager;
import com.velnevio.mydefaultpname.presentations.PresentationTitleNumberDisplay;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.primraer2016.R;
import com.crashlytics.android.Crashlytics;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The event's presentations for a search mode (extra searchOption): 0 all by title, 2 custom search (typing
 * searches the custom field values), 5 happening now, 6 with notes, 7/10/11 the column searchKey holding
 * searchValue (track, date, course), 12 by number, 13 a custom field's value (extra filters); with isAudio only
 * those with audio. Typing filters the titles; the filter menu picks tracks and dates.
 */
public class PresentationSearchActivity extends ListSearchActivity {

	ArrayAdapter<Presentation> adapter = null;
	PresentationManager presentationManager = null;
	private final SwipeDetector swipeDetector = new SwipeDetector();
	private SearchItemClickListener clickListener = null;
	/** The values picked for each column, in the item picker. */
	final Map<String, Set<String>> picked = new HashMap<String, Set<String>>();
	ItemPickerDialog picker = null;
	private int mode;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// With no extra, the mode is 0: all presentations by title.
		mode = getIntent().getIntExtra("searchOption", 0);
		presentationManager = new PresentationManager(getApplicationContext(), getEventInfo());
		clickListener = new SearchItemClickListener(this, swipeDetector);
		getListView().setOnTouchListener(swipeDetector);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		clickListener.onItemClick(parent, v, position, id);
	}

	final void openPresentation(Presentation presentation) {
		NavigationHelper.showPresentation(this, presentation.getId());
	}

	@Override
	public List filterItems(CharSequence text) {
		try {
			QueryBuilder<Presentation, String> query = presentationManager.queryBuilder();
			// Every query is limited to this event.
			Where<Presentation, String> where = query.where().eq("appEventID", getEventInfo().getEventId());
			String key = getIntent().getStringExtra("searchKey");
			// searchKey is used as a column name as given; only searchValue is a bound argument.
			if (key != null) {
				where.and().eq(key, new SelectArg(getIntent().getStringExtra("searchValue")));
			}
			if (bookmarkFilterOn) {
				where.and().eq("bookmarked", "1");
			}
			// Audio presentations are those whose audioSlides isn't empty.
			if (getIntent().getBooleanExtra("isAudio", false)) {
				where.and().ne("audioSlides", "");
			}
			// Each picked column adds an IN over its ticked values, and the columns are combined
			// with AND.
			for (Map.Entry<String, Set<String>> column : picked.entrySet()) {
				List<SelectArg> values = new ArrayList<SelectArg>();
				for (String value : column.getValue()) {
					values.add(new SelectArg(value));
				}
				where.and().in(column.getKey(), values.toArray());
			}
			// Typed text matches anywhere, so "card" becomes %card%. Mode 2 searches the custom
			// values instead of the title.
			if (text != null) {
				where.and().like(mode == 2 ? "customPresValues" : "title", new SelectArg("%" + text + "%"));
			}
			if (mode == 5) {
				// startUNIX and endUNIX are seconds stored as text, hence the casts. For example,
				// at now = 1000, a presentation from 900 to 1100 is kept.
				long now = System.currentTimeMillis() / 1000;
				where.and().raw("CAST(startUNIX AS INTEGER) <= " + now + " AND CAST(endUNIX AS INTEGER) >= " + now);
			} else if (mode == 6) {
				// Mode 6 keeps the presentations whose id appears among this event's notes.
				Dao<NotesData, Integer> notesDao = databaseHelper.getDaoFor(NotesData.class);
				QueryBuilder<NotesData, Integer> notes = notesDao.queryBuilder();
				notes.selectColumns("notesPresentationID").where().eq("appEventID", getEventInfo().getEventId());
				where.and().in("id", notes);
			}
			// Mode 12 sorts numbers as integers, so 2 comes before 10. Modes 0 and 2 sort by
			// title, ignoring case; the others by start time, then title.
			query.orderByRaw(mode == 12 ? "CAST(number AS INTEGER)" : mode == 0 || mode == 2 ? "title COLLATE NOCASE"
					: "CAST(startUNIX AS INTEGER), title COLLATE NOCASE");
			List<Presentation> presentations = query.query();
			if (mode == 13) {
				// Filtered after the query, since a presentation's custom values are one joined
				// string.
				keepFieldValue(presentations, (HashMap<String, String>) getIntent().getSerializableExtra("filters"));
			}
			return presentations;
		} catch (SQLException e) {
			Crashlytics.logException(e);
			// On error the results are null and the error is logged.
			return null;
		}
	}

	/** Keeps the presentations whose custom field (fieldName, of the config's custom fields) holds fieldValue. */
	private void keepFieldValue(List<Presentation> presentations, Map<String, String> filter) {
		// The field's index among the config's custom fields; a presentation's values are in the
		// same order. With fields "Level@@@Room" and values "Basic@@@A1", fieldName Room keeps the
		// presentation only if fieldValue is A1.
		int field = Arrays.asList(getConfig().getCustomPresFields().split("@@@")).indexOf(filter.get("fieldName"));
		for (Iterator<Presentation> i = presentations.iterator(); i.hasNext();) {
			// Null values become the text "null", a single part.
			String[] values = String.valueOf(i.next().getCustomPresValues()).split("@@@");
			// An unknown field name (-1) removes every presentation. Values are trimmed before
			// comparing; fieldValue is not.
			if (field < 0 || field >= values.length || !values[field].trim().equals(filter.get("fieldValue"))) {
				i.remove();
			}
		}
	}

	@Override
	public void publishResults(List results) {
		adapter = new PresentationAdapter(this, results, new PresentationTitleNumberDisplay(getConfig().getPresNumberFormat(),
				getConfig().hasPresentationNumbers()));
		setListAdapter(adapter);
	}

	@Override
	public boolean hasSearchBox() {
		return true;
	}

	@Override
	public boolean hasBookmarkFilter() {
		return true;
	}

	@Override
	protected void setupActionBar() {
		actionBar.setTitle(StringUtils.valueOrDefault(getIntent().getStringExtra("searchValue"), getString(R.string.presentations)));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.presentation_search, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.filter) {
			// A new picker each time, so the column values are read again; its ticks come from
			// picked.
			picker = new ItemPickerDialog(this);
			picker.show();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		presentationManager.close();
	}

	/** A presentation a row: its numbered title, then its date, time and room. */
	static final class PresentationAdapter extends ArrayAdapter<Presentation> {

		private final PresentationTitleNumberDisplay titles;

		PresentationAdapter(Context context, List<Presentation> presentations, PresentationTitleNumberDisplay titles) {
			// text1 is the view ArrayAdapter fills; getView then overwrites it with the numbered
			// title.
			super(context, android.R.layout.simple_list_item_2, android.R.id.text1, presentations);
			this.titles = titles;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View row = super.getView(position, convertView, parent);
			// A missing room shows as empty text.
			Presentation p = getItem(position);
			((TextView) row.findViewById(android.R.id.text1)).setText(titles.getDisplayedTitle(p.getNumber(), p.getTitle()));
			((TextView) row.findViewById(android.R.id.text2)).setText(p.getDisplayDate() + " " + p.getStartTime() + " "
					+ StringUtils.valueOrDefault(p.getRoom(), ""));
			return row;
		}
	}
}
