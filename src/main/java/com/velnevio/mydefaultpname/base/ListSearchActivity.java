/*
 * Base screen for a searchable, filterable ListView. Resuming, typing in the search box and
 * toggling the bookmark star all go through startFilter. startFilter cancels the running
 * ListFilterTask and starts a new one, which calls the subclass's filterItems in the background
 * and then publishResults, scroll restore and buildSideIndex on the UI thread. Scroll position and
 * filter text survive pause and saved-instance state in savedListState and filterText. showLoading
 * hides the list until buildSideIndex shows it again.
 */
package com.velnevio.mydefaultpname.base;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.velnevio.mydefaultpname.adapters.SectionedAdapter;
import com.velnevio.mydefaultpname.utils.DeviceUtils;
import com.velnevio.mydefaultpname.utils.ui.BookmarkIcon;
import com.velnevio.primraer2016.R;

import java.util.List;

public abstract class ListSearchActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {

	private EditText searchBox = null;

	protected boolean bookmarkFilterOn = false;
	protected ImageView bookmarkFilterView = null;

	/**
	 * Current filter text, null when the search box is empty. It is public so the text watcher can
	 * write it, and it is reused on every refilter.
	 */
	public CharSequence filterText = null;
	/**
	 * The most recent filter task, cancelled when a newer one starts.
	 */
	ListFilterTask filterTask = null;
	/**
	 * Scroll state waiting to be restored; ListFilterTask applies it after publishing results and
	 * then sets it back to null.
	 */
	Parcelable savedListState = null;

	private View sideIndexHolder = null;
	/**
	 * Number of section headers found by the last side index build.
	 */
	private int sectionCount;

	/**
	 * Called on ListFilterTask's background thread; filter is null for an empty search.
	 */
	public abstract List filterItems(CharSequence filter);
	/**
	 * Called on the UI thread, only with a non-null list returned by filterItems.
	 */
	public abstract void publishResults(List results);
	public abstract boolean hasSearchBox();
	public abstract boolean hasBookmarkFilter();

	/**
	 * Created with the activity, but it receives edits only after onResume attaches it to the
	 * search box.
	 */
	private TextWatcher searchWatcher = new ListSearchTextWatcher(this);
	private ListView listView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(getLayoutResId());

		// Every creation starts with bookmark filtering off and the empty star shown.
		if(hasBookmarkFilter()) {
			showBookmarkButton();
		} else {
			hideBookmarkButton();
		}

		//persist list instance and scroll position.
		if(savedInstanceState != null) {
			// Only non-null saved values replace the fields, so the defaults stay when a key is
			// absent.
			if(savedInstanceState.getParcelable("savedListState") != null)
				savedListState = savedInstanceState.getParcelable("savedListState");
			if(savedInstanceState.getCharSequence("savedFilterTextState") != null)
				filterText = savedInstanceState.getCharSequence("savedFilterTextState");
		}

		// sideIndexHolder stays null unless hasSideIndex() returns true here; showLoading and
		// buildSideIndex both read it.
		if(hasSideIndex()) {
			sideIndexHolder = findViewById(R.id.sideIndexHolder);
		}
	}

	/**
	 * The star view is looked up once and cached, then shown empty with filtering reset to off.
	 */
	protected final void showBookmarkButton() {
		if(bookmarkFilterView == null) {
			bookmarkFilterView = (ImageView)findViewById(R.id.bookmark_filter);
		}
		bookmarkFilterView.setVisibility(View.VISIBLE);
		bookmarkFilterOn = false;
		imageLoader.displayImage(bookmarkFilterView, "drawable://" + R.drawable.star_empty);
	}

	/**
	 * INVISIBLE keeps the star's space in the layout, and the null check allows layouts without a
	 * bookmark_filter view.
	 */
	protected final void hideBookmarkButton() {
		if(bookmarkFilterView == null) {
			bookmarkFilterView = (ImageView)findViewById(R.id.bookmark_filter);
		}
		if(bookmarkFilterView != null) {
			bookmarkFilterView.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Returns the layout resource to use when setting the content view. 
	 * Override this to specify a view layout other than the default.
	 */
	protected int getLayoutResId() {
		return R.layout.default_search;
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Each resume refilters with the restored or current text, so the list reflects data that
		// changed while paused.
		startFilter(filterText);

		if(hasSearchBox()) {
			searchBox = (EditText) findViewById(R.id.search_box);
			searchBox.addTextChangedListener(searchWatcher);
		}else {
			// Without a search box, the search row keeps its space when a bookmark filter exists
			// and is collapsed otherwise.
			View v = findViewById(R.id.search_holder);
			if(v != null && hasBookmarkFilter()) {
				v.setVisibility(View.INVISIBLE);
			}else if(v != null) {
				v.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Stores the scroll position so the filter run on the next resume can restore it.
	 */
	@Override
	protected void onPause() {
		super.onPause();

		//save list scroll position
		savedListState = getListView().onSaveInstanceState();
	}

	/**
	 * Get the activity's list view widget.
	 */
	protected final ListView getListView() {
		// Finds the list lazily and makes this activity its item click listener, unless another
		// listener is already set.
		if(listView == null) {
			listView = (ListView) findViewById(android.R.id.list);
		}
		if(listView.getOnItemClickListener() == null) {
			listView.setOnItemClickListener(this);
		}
		return listView;
	}

	/**
	 * Set the adapter for the list view.
	 */
	protected final void setListAdapter(ListAdapter adapter) {
		getListView().setAdapter(adapter);
	}

	/**
	 * Header or footer views wrap the adapter in a HeaderViewListAdapter, so this unwraps it and
	 * the SectionIndexer and SectionedAdapter casts reach the subclass's adapter.
	 */
	private ListAdapter getUnwrappedAdapter() {
		ListAdapter a = getListView().getAdapter();
		if(a instanceof HeaderViewListAdapter) {
			HeaderViewListAdapter h = (HeaderViewListAdapter) a;
			a = h.getWrappedAdapter();
			return a;
		}
		return a;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Uses the same keys that onCreate and onRestoreInstanceState read back.
		outState.putParcelable("savedListState", getListView().onSaveInstanceState());
		outState.putCharSequence("savedFilterTextState", filterText);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		if(savedInstanceState != null) {
			if(savedInstanceState.getParcelable("savedListState") != null)
				savedListState = savedInstanceState.getParcelable("savedListState");
			if(savedInstanceState.getCharSequence("savedFilterTextState") != null)
				filterText = savedInstanceState.getCharSequence("savedFilterTextState");
		}
	}

	/**
	 * Flips bookmarkFilterOn and its star icon, then refilters with the unchanged text so
	 * filterItems can read the new flag.
	 */
	public void toggleBookmarkFilter(View v) {

		//toggle bookmark filtering
		if(!bookmarkFilterOn) {
			imageLoader.displayImage(bookmarkFilterView, "drawable://" + R.drawable.star_filled);
			bookmarkFilterOn = true;
		} else {
			imageLoader.displayImage(bookmarkFilterView, "drawable://" + R.drawable.star_empty);
			bookmarkFilterOn = false;
		}

		startFilter(filterText);
	}

	/**
	 * A cancelled task never publishes, so only the newest filter's results reach the list, even
	 * if an older task finishes later.
	 */
	public final void startFilter(CharSequence filter) {

		//cancel previous filterTask
		if(filterTask != null) {
			if(!filterTask.isCancelled()) {
				filterTask.cancel(true);
			}
		}

		//construct filterTask and execute
		filterTask = new ListFilterTask(this);
		// An AsyncTask instance runs only once and must be started on the UI thread, so every
		// filter gets a new task.
		filterTask.execute(new CharSequence[] {filter});

	}

	/**
	 * Hides the list behind the loading view. With a side index, it also clears the labels and
	 * collapses the holder to zero width until buildSideIndex resizes it.
	 */
	protected void showLoading() {
		findViewById(R.id.loading).setVisibility(View.VISIBLE);
		findViewById(android.R.id.list).setVisibility(View.GONE);

		if(hasSideIndex()) {
			LinearLayout views = (LinearLayout) findViewById(R.id.sideIndex);
			views.removeAllViews();

			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) sideIndexHolder.getLayoutParams();
			params.width = 0;
			sideIndexHolder.setLayoutParams(params);
		}
	}

	/**
	 * Adds one touchable label per shown header and skips headers when they don't fit:
	 * calcSections is sectionCount divided by how many sizer-height rows fit in the holder.
	 * Example: 26 sections, a 520 px holder and a 40 px sizer give 13 rows and calcSections 2.0,
	 * so i runs 1, 3, …, 25 and 13 headers show. With 10 sections, calcSections is below 1 and
	 * every header shows.
	 */
	protected void buildSideIndex() {
		if(sideIndexEnabled) {

			LinearLayout views = (LinearLayout) findViewById(R.id.sideIndex);
			views.removeAllViews();

			// Requires the unwrapped adapter to implement SectionIndexer and to return String
			// section objects.
			String[] sectionHeaders = (String[]) ((SectionIndexer) getUnwrappedAdapter()).getSections();

			sectionCount = sectionHeaders.length;

			//build sideIndex
			if(sectionCount > 0) {
				View v = findViewById(R.id.tvSizerHeight);
				int height = sideIndexHolder.getHeight();
				int sizerHeight = v.getHeight();
				double calcSections = sectionCount / ((double) height / (double)sizerHeight);
				double numToSkip = 1.0;
				if(calcSections < 1) {
					numToSkip = 1.0;
				} else {
					numToSkip = calcSections;
				}
				double i = 1.0;
				// One listener is shared by all labels; it reads the touched label's text.
				SectionTouchListener listener = new SectionTouchListener(this);
				while (i <= sectionCount) {
					// i is 1-based and truncated, so a step of 1.5 reads indices 0, 1, 3, 4 and so
					// on.
					String sectionHeader = sectionHeaders[(int)i-1];
					TextView t = new TextView(this);
					t.setText(sectionHeader);
					t.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
					t.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.standard_text_small));
					t.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1));
					t.setTextColor(this.getResources().getColor(R.color.white));
					t.setOnTouchListener(listener);

					views.addView(t);
					i += numToSkip;
				}

				//measure parent width and add padding
				View tv  = findViewById(R.id.tvSizerWidth);
				// measure(0, 0) passes UNSPECIFIED specs, which gives the sizer's natural width
				// even before layout.
				tv.measure(0, 0);
				int width = tv.getMeasuredWidth();
				// Holder width is the longest section label length times the sizer width plus 10
				// dp; for example, 3 characters at 20 px gives 60 px plus 10 dp.
				BookmarkIcon.setWidth(sideIndexHolder, (((SectionedAdapter) getUnwrappedAdapter()).getMaxSectionLength()*width)+DeviceUtils.dpToPx(10));
			}
		}

		// Runs even when the side index is off, ending the loading state that showLoading began.
		findViewById(R.id.loading).setVisibility(View.GONE);
		findViewById(android.R.id.list).setVisibility(View.VISIBLE);
	}

	protected boolean hasSideIndex() {
		return false;
	}

	/** The hint of the search box (the universal search's hook). */
	protected CharSequence getSearchHint() {
		return null;
	}

	/**
	 * Written only through setSideIndexEnabled; it must be true when results are published for a
	 * side index to be built.
	 */
	private volatile boolean sideIndexEnabled = false;

	protected final void setSideIndexEnabled(boolean sideIndexEnabled) {
		this.sideIndexEnabled = sideIndexEnabled;
	}

	/**
	 * Jumps to the section whose header equals key, and equals only matches when key is a String.
	 * Each match calls setSelection, so with duplicate headers the last one wins.
	 */
	protected final void scrollToSection(CharSequence key) {

		String[] sectionHeaders =(String[])((SectionIndexer) getUnwrappedAdapter()).getSections();

		for(int i = 0; i < sectionHeaders.length; i++) {

			String sectionHeader = sectionHeaders[i];

			if(sectionHeader.equals(key)) {
				getListView().setSelection(((SectionIndexer) getUnwrappedAdapter()).getPositionForSection(i));
			}

		}
	}

	/**
	 * Setting null text fires the watcher, which refilters with a null filter.
	 */
	protected final void clearSearchBox() {
		if(searchBox != null) {
			searchBox.setText(null);
		}
	}

}
