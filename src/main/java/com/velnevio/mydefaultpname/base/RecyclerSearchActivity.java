/*
 * Base screen for a searchable RecyclerView, using the same filter cycle as the list variant.
 * startFilter cancels the running RecyclerFilterTask and starts a new one, whose background result
 * goes to publishResults before scroll restore and buildSideIndex. Between onCreate and onDestroy
 * the activity is registered with the default EventBus, so a DownloadSuccessEvent reruns the
 * current filter. Scroll state comes from the layout manager that a subclass installs with
 * setLayoutManager, which must happen before the first pause, save or publish.
 */
package com.velnevio.mydefaultpname.base;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnevio.mydefaultpname.events.DownloadSuccessEvent;
import com.velnevio.primraer2016.R;

import de.greenrobot.event.EventBus;

import java.util.List;

public abstract class RecyclerSearchActivity<T extends Object> extends BaseActivity implements
		AdapterView.OnItemClickListener {
	
	private EditText searchBox = null;
	
	protected boolean bookmarkFilterOn = false;
	protected ImageView bookmarkFilterView = null;
	
	/**
	 * Current filter text, null for an empty search; the text watcher writes it directly.
	 */
	protected CharSequence filterText = null;
	/**
	 * Most recent filter task, cancelled when another one starts.
	 */
	RecyclerFilterTask currentFilterTask = null;
	/**
	 * Layout manager state waiting to be restored; RecyclerFilterTask clears it after one use.
	 */
	Parcelable savedListState = null;
	
	private View sideIndexHolder = null;
	
	private RecyclerView recyclerView;
	private RecyclerView.LayoutManager layoutManager;
	
	//recycler side index
	static float touchX;
	/**
	 * Last touch coordinates in the side index, written by SideIndexTouchListener; they are
	 * static, so all instances share them.
	 */
	static float touchY;
	/**
	 * Side index view height, refreshed by buildSideIndex and on each side index touch.
	 */
	private int sideIndexHeight;
	private int sectionCount;
	
	/**
	 * Called on the filter task's background thread; filter is null for an empty search.
	 */
	public abstract List<T> filterItems(CharSequence filter);
	public abstract void publishResults(List<T> results);
	public abstract boolean hasSearchBox();
	public abstract boolean hasBookmarkFilter();
	
	private TextWatcher searchWatcher = new RecyclerSearchTextWatcher(this);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.default_recycler_search);

		//find search box if necessary
		if(hasSearchBox()) {
			// The search box is found only here, so onResume and setSearchTextColor depend on
			// hasSearchBox() having been true at creation.
			searchBox = (EditText) findViewById(R.id.search_box);
		}
		
		//set bookmark filter button states
		if(hasBookmarkFilter()) {
			if(bookmarkFilterView == null) {
				bookmarkFilterView = (ImageView)findViewById(R.id.bookmark_filter);
			}
			bookmarkFilterView.setVisibility(View.VISIBLE);
			// Every creation starts with bookmark filtering off and the empty star shown.
			bookmarkFilterOn = false;
			imageLoader.displayImage(bookmarkFilterView, "drawable://" + R.drawable.star_empty);
		}else {
			if(bookmarkFilterView == null) {
				bookmarkFilterView = (ImageView)findViewById(R.id.bookmark_filter);
			}
			if(bookmarkFilterView != null) {
				bookmarkFilterView.setVisibility(View.INVISIBLE);
			}
		}
		
		// Stays registered until onDestroy.
		EventBus.getDefault().register(this);

		//persist list instance and scroll position.
		if(savedInstanceState != null) {
			// Only non-null saved values replace the fields.
			if(savedInstanceState.getParcelable("savedListState") != null)
				savedListState = savedInstanceState.getParcelable("savedListState");
			if(savedInstanceState.getCharSequence("savedFilterTextState") != null)
				filterText = savedInstanceState.getCharSequence("savedFilterTextState");
		}
		
	}
	
	/** The screen's name. */
	protected CharSequence getScreenTitle() {
		return getTitle();
	}

	/** New data came: the list is filtered again. */
	public void onEvent(DownloadSuccessEvent event) {
		// startFilter calls AsyncTask.execute, which must run on the UI thread, and the event may
		// arrive on another thread.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				startFilter(filterText);
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// Each resume refilters with the saved or current text.
		startFilter(filterText);

		if(hasSearchBox()) {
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
	 * Saves the layout manager's scroll state for the filter run on the next resume.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		
		//save list scroll position
		savedListState = layoutManager.onSaveInstanceState();
	}
	
	/**
	 * Get the activity's recycler view widget.
	 */
	protected final RecyclerView getRecyclerView() {
		// Found lazily and cached.
		if(recyclerView == null) {
			recyclerView = (RecyclerView) findViewById(R.id.recycler_list);
		}
	
		return recyclerView;
	}
	
	protected final RecyclerView.LayoutManager getLayoutManager() {
		return layoutManager;
	}
	
	/**
	 * Keeps the manager for saving and restoring scroll state and attaches it to the recycler
	 * view.
	 */
	protected final void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
		this.layoutManager = layoutManager;
		getRecyclerView().setLayoutManager(layoutManager);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Uses the same keys that onCreate and onRestoreInstanceState read back.
		outState.putParcelable("savedListState", layoutManager.onSaveInstanceState());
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
	 * Flips the flag and star icon, then refilters with the unchanged text so filterItems can read
	 * bookmarkFilterOn.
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
	 * A cancelled task publishes nothing, so only the newest filter reaches the screen. An
	 * AsyncTask runs only once, so each call creates a new one.
	 */
	public final void startFilter(CharSequence filter) {
		
		//cancel previous filterTask
		if(currentFilterTask != null) {
			if(!currentFilterTask.isCancelled()) {
				currentFilterTask.cancel(true);
			}
		}
		
		//construct filterTask and execute
		currentFilterTask = new RecyclerFilterTask(this);
		currentFilterTask.execute(new CharSequence[] {filter});	
		
	}
	
	/**
	 * Hides the recycler view behind the loading view until buildSideIndex shows it again.
	 */
	protected final void showLoading() {
		findViewById(R.id.loading).setVisibility(View.VISIBLE);
		getRecyclerView().setVisibility(View.GONE);
	}
	
	protected final void buildSideIndex() {
		if(sectionsEnabled) {

			LinearLayout views = (LinearLayout) findViewById(R.id.sideIndex);
			views.removeAllViews();
			
			String[] sectionHeaders = null;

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
				while (i <= sectionCount) {
					String sectionHeader = sectionHeaders[(int)i-1];
					TextView t = new TextView(this);
					t.setText(sectionHeader);
					t.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
					t.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.standard_text_small));
					t.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1));
					t.setTextColor(this.getResources().getColor(R.color.white));
					
					views.addView(t);
					i += numToSkip;
				}

				sideIndexHeight = views.getHeight();
				
				views.setOnTouchListener(new SideIndexTouchListener(this));

				//measure parent width
				View tv  = findViewById(R.id.tvSizerWidth);
				tv.measure(0, 0);
			}
		}

		// Runs even when sections are off, ending the loading state that showLoading began.
		findViewById(R.id.loading).setVisibility(View.GONE);
		getRecyclerView().setVisibility(View.VISIBLE);
	}
	
	/**
	 * Called by SideIndexTouchListener on each touch to re-read the side index height.
	 */
	public final void updateSideIndexHeight() {
		LinearLayout views = (LinearLayout) findViewById(R.id.sideIndex);
		sideIndexHeight = views.getHeight();
	}

	/**
	 * Gates the side index build in buildSideIndex.
	 */
	private volatile boolean sectionsEnabled = false;
	
	/**
	 * Requires searchBox, which onCreate sets only when hasSearchBox() is true.
	 */
	protected final void setSearchTextColor(int color) {
		searchBox.setTextColor(color);
	}
	
}
