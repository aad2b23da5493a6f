package com.velnevio.mydefaultpname;

import android.app.AlertDialog;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.view.View;

import com.velnevio.mydefaultpname.coords.CoordsData;
import com.velnevio.mydefaultpname.database.DatabaseHelper;
import com.velnevio.mydefaultpname.dataset.NotesData;
import com.velnevio.mydefaultpname.selection.SelectableItem;
import com.velnevio.primraer2016.R;
import com.crashlytics.android.Crashlytics;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Picks the tracks and dates the presentation list shows. Ticking a value selects its column; Apply filters the
 * list on that column's ticked values, Clear removes its filter. It also keeps the drawings of the notes.
 */
public final class ItemPickerDialog implements CompoundButton.OnCheckedChangeListener {

	private final PresentationSearchActivity activity;
	final List<SelectableItem> items = new ArrayList<SelectableItem>();
	int selectedIndex = 0;
	final DatabaseHelper dbHelper;
	private AlertDialog dialog;

	ItemPickerDialog(PresentationSearchActivity activity) {
		this.activity = activity;
		dbHelper = DatabaseHelper.getHelper(activity);
		// Each item is a column key, its title and its values; the key is also used as the SQL
		// column name.
		items.add(new SelectableItem("trackName", activity.getString(R.string.tracks), values("trackName")));
		items.add(new SelectableItem("date", activity.getString(R.string.dates), values("date")));
	}

	private List<String> values(String column) {
		List<String> values = new ArrayList<String>();
		try {
			// The distinct values of the column for this event, sorted. The column is spliced into
			// the SQL, so it must be a real column name.
			for (String[] row : activity.presentationManager.queryBuilder().selectRaw("DISTINCT " + column)
					.orderByRaw(column).where().eq("appEventID", activity.getEventInfo().getEventId()).queryRaw()) {
				// NULL values are dropped.
				if (row[0] != null) {
					values.add(row[0]);
				}
			}
		} catch (SQLException e) {
			// On error the column shows no values, and the error is logged.
			Crashlytics.logException(e);
		}
		return values;
	}

	void show() {
		LinearLayout list = new LinearLayout(activity);
		list.setOrientation(LinearLayout.VERTICAL);
		for (SelectableItem item : items) {
			LinearLayout view = new LinearLayout(activity);
			view.setOrientation(LinearLayout.VERTICAL);
			TextView title = new TextView(activity);
			title.setText(item.getTitle());
			view.addView(title);
			// Boxes start ticked from the filters already applied; picked may have no entry for
			// this column.
			Set<String> picked = activity.picked.get(item.getKey());
			for (String value : item.getValues()) {
				CheckBox box = new CheckBox(activity);
				box.setText(value);
				// The tag ties a box to its column for onCheckedChanged.
				box.setTag(item);
				// Ticked before the listener is set, so restoring the ticks doesn't add to the
				// item's selection.
				box.setChecked(picked != null && picked.contains(value));
				box.setOnCheckedChangeListener(this);
				view.addView(box);
			}
			item.setView(view);
			list.addView(view);
		}
		list.addView(button(R.string.apply, new ApplyClickListener(this)));
		list.addView(button(R.string.clear, new ClearClickListener(this)));
		ScrollView scroll = new ScrollView(activity);
		scroll.addView(list);
		dialog = new AlertDialog.Builder(activity).setView(scroll).show();
	}

	private Button button(int text, View.OnClickListener listener) {
		Button button = new Button(activity);
		button.setText(text);
		button.setOnClickListener(listener);
		return button;
	}

	@Override
	public void onCheckedChanged(CompoundButton box, boolean checked) {
		SelectableItem item = (SelectableItem) box.getTag();
		// The column touched last is the one Apply and Clear act on.
		selectedIndex = items.indexOf(item);
		if (checked) {
			// A value is the box's text.
			item.getSelected().add(box.getText().toString());
		} else {
			item.getSelected().remove(box.getText().toString());
		}
	}

	/** Filters the list on the column's values, or with apply false stops filtering on it. */
	void applySelection(Set<String> selected, String key, boolean apply) {
		if (apply) {
			activity.picked.put(key, selected);
		} else {
			activity.picked.remove(key);
		}
		// Reruns the current text search with the new filters.
		activity.startFilter(activity.filterText);
	}

	void dismiss(View view) {
		dialog.dismiss();
	}

	// the drawings of the notes (SyncCoordsTask)

	/** The points of the notes' drawing, in the order drawn. */
	List<CoordsData> loadCoords(NotesData notes) {
		try {
			Dao<CoordsData, Integer> dao = dbHelper.getDaoFor(CoordsData.class);
			// Ordered by id so the points come back in the order drawn.
			return dao.queryBuilder().orderBy("id", true).where().eq("notesData_id", notes.getId()).query();
		} catch (SQLException e) {
			Crashlytics.logException(e);
			// On error, an empty immutable list.
			return Collections.emptyList();
		}
	}

	void onCoordsChanged(NotesData notes) {
		notes.setCoordsChanged(true);
	}
}
