package com.velnevio.mydefaultpname.booths;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.velnevio.mydefaultpname.base.ListSearchActivity;
import com.velnevio.mydefaultpname.booths.query.BoothQueryBuilder;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.navigation.NavigationHelper;
import com.velnevio.primraer2016.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The event's exhibitors, or its sponsors (extra "isSponsors"). The search box searches them by name, category or
 * product (extra "searchOption" 0, 1 or 2); with the extra "searchValue" only those of that category or product show.
 */
public class BoothSearchActivity extends ListSearchActivity {

	/**
	 * The order must match searchOption: 0 name, 1 category, 2 product.
	 */
	private static final String[] SEARCH_COLUMNS = { "companyName", "companyCategories", "companyProducts" };

	private Conference conference = null;
	private BoothController controller = null;
	private List<BoothListable> items = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		conference = getConference();
		// Opened on the application context; closed in onDestroy.
		controller = new BoothController(getApplicationContext(), conference);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Closed after super.onDestroy, so nothing during teardown uses a closed controller.
		controller.close();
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
	public List filterItems(CharSequence filter) {
		// A searchOption outside 0 to 2 throws ArrayIndexOutOfBoundsException.
		String column = SEARCH_COLUMNS[getIntent().getIntExtra("searchOption", 0)];
		String value = getIntent().getStringExtra("searchValue");
		BoothQueryBuilder query = new BoothQueryBuilder().forEvent(conference.getEventId()).using(controller).matching(filter);
		// With searchValue the column must contain it; without, the typed filter searches that
		// column.
		if (value != null) {
			query.containing(column, value);
		} else {
			query.searchingIn(column);
		}
		if (getIntent().getBooleanExtra("isSponsors", false)) {
			// Sponsors are the booths whose sponsor column is exactly "1".
			query.where("sponsor", "1");
		}
		if (bookmarkFilterOn) {
			// Only booths bookmarked as "1" pass the bookmark filter.
			query.where("bookmarked", "1");
		}
		List<BoothListable> rows = new ArrayList<BoothListable>();
		for (BoothData booth : query.build().list()) {
			rows.add(new BoothListable(booth, conference, 0));
		}
		return rows;
	}

	@Override
	public void publishResults(List results) {
		// Kept so a click's position maps back to its booth.
		items = results;
		setListAdapter(new BoothListAdapter(this, items));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		NavigationHelper.openBooth(this, items.get(position).booth);
	}

	@Override
	protected void updateTitle() {
		String value = getIntent().getStringExtra("searchValue");
		// Sponsors take the title first; else the searched category or product, else the
		// exhibitors' title.
		actionBar.setTitle(getIntent().getBooleanExtra("isSponsors", false) ? getString(R.string.sponsors)
				: value != null ? value : getString(R.string.exhibitors));
	}
}
