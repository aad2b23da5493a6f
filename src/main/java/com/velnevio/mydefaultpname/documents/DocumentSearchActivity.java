package com.velnevio.mydefaultpname.documents;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.velnevio.mydefaultpname.actionbar.title.ActionBarFactory;
import com.velnevio.mydefaultpname.base.RecyclerSearchActivity;
import com.velnevio.mydefaultpname.banners.BannerFactory;
import com.velnevio.mydefaultpname.bookmark.BookmarkClickListener;
import com.velnevio.mydefaultpname.config.EventJson;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.imageloader.DisplayOptions;
import com.velnevio.mydefaultpname.imageloader.DisplayOptionsBuilder;
import com.velnevio.mydefaultpname.navigation.NavigationHelper;
import com.velnevio.mydefaultpname.recycler.RecyclerAdapterBuilder;
import com.velnevio.mydefaultpname.recycler.SectionedRecyclerAdapter;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.ui.BackgroundUtils;
import com.velnevio.mydefaultpname.utils.ui.ColorParser;
import com.velnevio.primraer2016.R;

import java.util.Collections;
import java.util.List;

/**
 * Lists active documents for the current client and event, optionally limited to one build code.
 * Rows are grouped into sections and have bookmark toggles.
 */
public class DocumentSearchActivity extends RecyclerSearchActivity<DocumentData> {

	private DocumentDao documentStore = null;
	private SectionedRecyclerAdapter sectionAdapter = null;
	private List<DocumentData> documents = null;
	/**
	 * Defaults used when the config has no document list settings.
	 */
	private int headerBackgroundColor = Color.BLACK;
	private int headerTextColor = Color.WHITE;
	private int titleTextColor = Color.WHITE;
	
	//images
	private DisplayOptions imageOptions = new DisplayOptionsBuilder().cacheInMemory(true).useDefaults().build();

	// region Factory methods
	public static Intent createIntent(Context context) {
		// With no build code, filterItems adds no buildCode condition.
		return createIntent(context, null);
	}
	
	public static Intent createIntent(Context context, String buildCode) {
		Intent intent = new Intent(context, DocumentSearchActivity.class);
		// An empty code is left out, so filterItems treats it the same as null.
		if (StringUtils.isNotEmpty(buildCode)) {
			intent.putExtra("buildCodeExtra", buildCode);
		}
		return intent;
	}
	// endregion
	
	private RelativeLayout searchLayout = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Opened with the application context and closed in onDestroy.
		documentStore = new DocumentDao(getApplicationContext());
	
		searchLayout = (RelativeLayout) findViewById(R.id.default_search_layout);
		EventJson config = getConfig().getEventJson();
		if (config != null && config.getDocumentListSettings() != null) {
			DocumentListSettings settings = config.getDocumentListSettings();
			if (StringUtils.isNotEmpty(settings.getBackgroundColor())) {
				BackgroundUtils.setBackground(searchLayout, new ColorDrawable(ColorParser.parse(settings.getBackgroundColor())));
			}
			this.headerBackgroundColor = ColorParser.parseOrDefault(settings.getHeaderBackgroundColor(), Color.BLACK);
			this.headerTextColor = ColorParser.parseOrDefault(settings.getHeaderTextColor(), Color.WHITE);
			this.titleTextColor = ColorParser.parseOrDefault(settings.getTitleTextColor(), Color.WHITE);
			this.setSearchTextColor(ColorParser.parseOrDefault(settings.getForegroundColor(), Color.WHITE));
		}	
		setLayoutManager(new LinearLayoutManager(this));
		getRecyclerView().setLayoutManager(getLayoutManager());
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		documentStore.close();
	}

	@Override
	public final boolean hasSearchBox() {
		return true;
	}

	@Override
	public final boolean hasBookmarkFilter() {
		return true;
	}
	
	@Override
	public final List<DocumentData> filterItems(CharSequence filter) {
		QueryParams params = new QueryParams();
		params.addEquals("appClientID", getEventInfo().getClientId());
		params.addEquals("appEventID", getEventInfo().getEventId());
		String buildCode = this.getIntent().getStringExtra("buildCodeExtra");
		if (StringUtils.isNotEmpty(buildCode)) {
			params.addEquals("buildCode", buildCode);
		}
		params.addEquals("status", DocumentData.ACTIVE_STATUS);
		// Inherited toggle. When on, only rows stored with bookmarked "1" match.
		if (bookmarkFilterOn) {
			params.addEquals("bookmarked", "1");
		}
		if (StringUtils.isNotEmpty(filter)) {
			// The search text is matched against both title and details.
			params.addLike("title", filter.toString()).addLike("details", filter.toString());
		}		
		// Kept in a field because onItemClick indexes into it. publishResults must receive this
		// same sorted list, or clicks open the wrong document.
		documents = documentStore.find(params);
		Collections.sort(documents, new DocumentOrderComparator());
		return documents;
	}

	@Override
	public final void publishResults(List<DocumentData> items) {
		DocumentTitleViewBinder titleBinder = new DocumentTitleViewBinder(this.titleTextColor);
		// Bookmark taps resolve each row's item through documentStore, so the toggle acts on
		// stored data.
		DocumentBookmarkViewBinder leftViewBinder = new DocumentBookmarkViewBinder(imageLoader, new BookmarkClickListener<DocumentData>(new DocumentBookmarkItemFactory(documentStore), imageLoader, imageOptions));
		RecyclerAdapterBuilder<DocumentData> adapterBuilder = new RecyclerAdapterBuilder<DocumentData>()
				.setItems(items)
				.setTextBinder(titleBinder)
				.setItemClickListener(this)
				.setLayoutId(R.layout.document_row)
				.setImageBinder(leftViewBinder);
		// Wraps the row adapter with section headers, so recycler positions count the header rows
		// too.
		sectionAdapter = new SectionedRecyclerAdapter(this, 
				R.layout.default_recycler_section_header, 
				adapterBuilder.create(this), this.headerBackgroundColor, this.headerTextColor);
		// Sections are built from the same list the rows show.
		DocumentGroupIndexer headerBuilder = new DocumentGroupIndexer(items);
		sectionAdapter.setSections(headerBuilder.buildGroupHeaders());
		getRecyclerView().setAdapter(sectionAdapter);
	}	
	
	@Override
	protected final void setupViews() {
		this.actionBar = ActionBarFactory.create(ActionBar.DISPLAY_SHOW_CUSTOM, this.getEventInfo());
		BannerFactory bannerFactory = new BannerFactory(getAppInfo(), getBannerDao(), this.imageLoader, getImpressionTracker());
		setBanner(bannerFactory.createBanner("Default"));		
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// The position includes header rows. getWrappedPosition turns it into an index into
		// documents.
		NavigationHelper.openDocument(this, this.documents.get(this.sectionAdapter.getWrappedPosition(position)).getId());
	}

}
