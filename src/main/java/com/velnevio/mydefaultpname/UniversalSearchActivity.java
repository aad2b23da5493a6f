/*
 * Searches every enabled content type of the current event for one term and shows the hits as an
 * expandable list grouped into sections. onCreate builds, for each feature the config enables, a
 * data source and a ResultSection with its label, row layout and flags. filterItems runs the
 * queries, keeps only non-empty results and stores them in the shared sections and sectionItems
 * fields, which publishResults then reads to build the adapter. showLoading and buildSideIndex
 * switch between the loading view, the result list and the help text. onDestroy closes the data
 * sources that onCreate opened, using the same config checks.
 */
package com.velnevio.mydefaultpname;

import android.app.ActionBar;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.velnevio.mydefaultpname.actionbar.title.ActionBarFactory;
import com.velnevio.mydefaultpname.adapters.SearchResultsAdapter;
import com.velnevio.mydefaultpname.appusers.AppUserDao;
import com.velnevio.mydefaultpname.appusers.query.AppUserQuery;
import com.velnevio.mydefaultpname.appusers.query.AppUserQueryBuilder;
import com.velnevio.mydefaultpname.attendees.AttendeeLoader;
import com.velnevio.mydefaultpname.attendees.query.AttendeeQueryBuilder;
import com.velnevio.mydefaultpname.banners.BannerConfig;
import com.velnevio.mydefaultpname.banners.BannerFactory;
import com.velnevio.mydefaultpname.base.ListSearchActivity;
import com.velnevio.mydefaultpname.booths.BoothController;
import com.velnevio.mydefaultpname.booths.query.BoothQueryBuilder;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.documents.DocumentDao;
import com.velnevio.mydefaultpname.documents.DocumentOrderComparator;
import com.velnevio.mydefaultpname.imageloader.DisplayOptionsBuilder;
import com.velnevio.mydefaultpname.labels.LabelProvider;
import com.velnevio.mydefaultpname.posters.PosterSearchHelper;
import com.velnevio.mydefaultpname.posters.query.PosterQuery;
import com.velnevio.mydefaultpname.posters.query.PosterQueryBuilder;
import com.velnevio.mydefaultpname.posters.speakers.PosterSpeakerManager;
import com.velnevio.mydefaultpname.posters.speakers.query.SpeakerQuery;
import com.velnevio.mydefaultpname.posters.speakers.query.SpeakerQueryBuilder;
import com.velnevio.mydefaultpname.presentations.PresentationManager;
import com.velnevio.mydefaultpname.presentations.query.PresentationDatabase;
import com.velnevio.mydefaultpname.presenters.PresenterDataManager;
import com.velnevio.mydefaultpname.presenters.query.PresenterQuery;
import com.velnevio.mydefaultpname.presenters.query.PresenterQueryBuilder;
import com.velnevio.mydefaultpname.search.ResultSection;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.whoswho.WhosWhoManager;
import com.velnevio.mydefaultpname.whoswho.query.WhosWhoQueryBuilder;
import com.velnevio.primraer2016.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * This Activity handles the UniversalSearch.
 */

public class UniversalSearchActivity extends ListSearchActivity {

	ArrayAdapter adapter = null;
	/**
	 * Section headers in display order; replaced on each filterItems call and read by
	 * publishResults, so both must refer to the same search.
	 */
	List<ResultSection> sections;
	/**
	 * Maps each section in sections to its result list; rebuilt together with sections.
	 */
	HashMap<ResultSection,List> sectionItems;
	
	/**
	 * Data sources, labels and sections below stay null for any feature the config does not
	 * enable, so they are used only behind the same has... checks; the document source and section
	 * are always created.
	 */
	private BannerConfig bannerManager = null;
	private PresentationManager presentationCache = null;
	private PosterSearchHelper posterCache = null;
	private BoothController exhibitorCache = null;
	private PosterSpeakerManager speakerCache = null;
	private PresenterDataManager presenterCache = null;
	private AppUserDao appUserCache = null;
	private AttendeeLoader attendeeCache = null;
	private WhosWhoManager whosWhoCache = null;
	private DocumentDao documentCache = null;
	
	private LabelProvider labels = null;
	private String speakerLabel = null;
	private String presentationLabel = null;
	private String presenterLabel = null;
	private String exhibitorLabel = null;
	private String posterLabel = null;
	private String appUserLabel = null;
	private String attendeeLabel = null;
	private String whosWhoLabel = null;
	
	private ResultSection presentationSection = null;
	private ResultSection presenterSection = null;
	private ResultSection exhibitorSection = null;
	private ResultSection posterSection = null;
	private ResultSection speakerSection = null;
	private ResultSection appUserSection = null;
	private ResultSection attendeeSection = null;
	private ResultSection whosWhoSection = null;
	private ResultSection documentSection = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Most labels are looked up by fixed index in the config's label set; the who's-who,
        // presentation and friends titles come from dedicated config getters instead.
        labels = new LabelProvider(getConfig().getLabels());
        presenterLabel = this.labels.getLabel(1);
        exhibitorLabel = this.labels.getLabel(10);
        posterLabel = this.labels.getLabel(12);
        speakerLabel = this.labels.getLabel(2);
        whosWhoLabel = getConfig().getWhosWhoLabel();
        presentationLabel = getConfig().getLabelPresentationSection();
        attendeeLabel = this.labels.getLabel(15);
        appUserLabel = getConfig().getLabelFriends();

        // The int arguments of the sections are display flags for the result rows
        if (getConfig().hasPresentations()) {
    		presentationCache = new PresentationManager(getApplicationContext(), getConference());
    		presenterCache = new PresenterDataManager(getApplicationContext(), getConference());

    		// Example: with presentation numbers on and format "2", flags become 0xC00000 | 13 =
    		// 12582925; any other format gives 0xC00000 | 1024 = 12583936; without numbers they
    		// stay 12582912.
    		int presFlags = 0x800000 | 0x400000;
    		if (getConfig().hasPresentationNumbers()) {
    			if ("2".equals(getConfig().getPresNumberFormat())) {
    				presFlags = presFlags | 13;
    			}
    			else {
    				presFlags = presFlags | 1024;
    			}
    		}
    		int presenterFlags = 0;
    		// Presenter rows get the photo flag only when speaker photos are shown; otherwise they
    		// carry no flags.
    		if (getConfig().showSpeakerPhotos()) {
    			presenterFlags = 33554432;
    		}
    		

    		// Section IDs run 1 to 9 in creation order, which differs from the order in which
    		// filterItems adds sections.
    		presentationSection = new ResultSection(1, presentationLabel, R.layout.universal_presentation_row, presFlags);
    		presenterSection = new ResultSection(2, presenterLabel, R.layout.universal_presenter_row, presenterFlags);
    	}
        
    	if (getConfig().hasPosters()) {
    		posterCache = new PosterSearchHelper(getApplicationContext());
    		speakerCache = new PosterSpeakerManager(getApplicationContext(), getConference());

    		// Poster and speaker rows share the same fixed flag value.
    		posterSection = new ResultSection(3, posterLabel, R.layout.universal_poster_row, 134217728);
    		speakerSection = new ResultSection(4, speakerLabel, R.layout.universal_speaker_row, 134217728);
    	}

    	if (getConfig().hasExhibitors()) {
    		exhibitorCache = new BoothController(getApplicationContext(), getConference());

    		int exFlags = 0;
    		// Exactly one of two flag values is chosen, depending on whether exhibitor logos are
    		// hidden.
    		if (getConference().getConfig().hideExLogos()) {
    			exFlags = exFlags | 67117056;
    		}
    		else {
    			exFlags = exFlags | 8192;
    		}

    		exhibitorSection = new ResultSection(5, exhibitorLabel, R.layout.universal_exhibitor_row, exFlags);
    	}
    	
    	if (getConfig().hasAppUsers()) {
        	int appUserFlags = 0;
        	// The image flag is set only when the config value is exactly "1"; any other value, or
        	// null, leaves it off, since calling equals on the literal tolerates null.
        	if ("1".equals(getConfig().getAppUserImageFlag())) {
        		appUserFlags = 33554432;
        	}
    		appUserSection = new ResultSection(6, appUserLabel, R.layout.universal_app_user_row, appUserFlags);
    		appUserCache = new AppUserDao(getApplicationContext(), getConference());
    	}
    	
    	if (getConfig().hasAttendees()) {

    		attendeeCache = new AttendeeLoader(getApplicationContext());
    		
    		int attendeeFlags = 0;
    		if (getConfig().showAttendeeOrg()) {
    			attendeeFlags = attendeeFlags | 1073741824; 
    		}
    		attendeeSection = new ResultSection(7, attendeeLabel, R.layout.universal_attendee_row, attendeeFlags);
    	}
    	
    	if (getConfig().hasWhosWho()) {
    		whosWhoCache = new WhosWhoManager(getApplicationContext());

			// Who's-who results reuse the presenter row layout with no flags.
			whosWhoSection = new ResultSection(8, whosWhoLabel, R.layout.universal_presenter_row, 0);
    	}

    	// Documents are always searchable, whatever the config, and their section title is the
    	// fixed text "Documents".
    	documentCache = new DocumentDao(getApplicationContext());
		documentSection = new ResultSection(9, "Documents", R.layout.universal_document_row, 0);
        
    	// The listener field is set by its initializer when the activity object is built, so it is
    	// ready here.
    	EditText searchBox = (EditText) findViewById(R.id.search_box);
    	searchBox.setOnEditorActionListener(editorActionListener);
    }

	@Override
	protected final int getLayoutResId() {
		return R.layout.universal_search;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
    
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		// Each close is guarded by the same config check that created the source, so the config
		// must not change while the activity lives or a null field would be closed.
		if (getConfig().hasPresentations()) {
    		presentationCache.close();
    		presenterCache.close();
    	}

		if (getConfig().hasPosters()) {
    		posterCache.close();
    		speakerCache.close();
    	}

		if (getConfig().hasExhibitors()) {
    		exhibitorCache.close();
    	}

		if (getConfig().hasAppUsers()) {
    		appUserCache.close();
    	}
		
		if (getConfig().hasAttendees()) {
    		attendeeCache.close();
    	}
		
		if (getConfig().hasWhosWho()) {
    		whosWhoCache.close();
    	}
	}

	@Override
	protected final CharSequence getSearchHint() {
		return "";	}

	/**
	 * Row taps go through the child click listener set in publishResults, so this list callback
	 * does nothing.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	}

	/**
	 * Handles the search box's editor action; it is attached to the box in onCreate.
	 */
	private TextView.OnEditorActionListener editorActionListener = new SearchEditorActionListener(this);
	
	@Override
	public final boolean hasSearchBox() {
		return true;
	}
	
	@Override
	public final boolean hasBookmarkFilter() {
		return false;
	}
       
	@Override
	public final List filterItems(CharSequence charSequence) {
		// Stays null for input that StringUtils treats as empty, so no query runs and null is
		// returned.
		List filteredResults = null;

		if (StringUtils.isNotEmpty(charSequence)) {
	        String searchTerm = charSequence.toString();
	        filteredResults = new ArrayList();
	        // Fresh containers on each call, so results from an earlier term never mix with this
	        // one.
	        sections = new ArrayList<ResultSection>();
	        sectionItems = new HashMap<ResultSection, List>();
	        
    		// One list per query; people is reused for presenters, speakers and app users, since
    		// each result is added to its own section before the variable is overwritten.
    		List presentations = null;
    		List posters = null;
    		List exhibs = null;
    		List people = null;
    		List attendees = null;
    		List whosWho = null;
    		List docs = null;

    		// Sections are added in this fixed order: presentations, exhibitors, posters,
    		// presenters, speakers, app users, attendees, who's who, documents; an empty result
    		// leaves its section out, and each hit is added to all three containers together, so
    		// they stay aligned.
    		if (this.getConfig().hasPresentations()) {
    			presentations = (new PresentationDatabase()).forEvent(getConference().getEventId())
    					.matching(searchTerm)
    					.using(presentationCache)
    					.withMode(1)
    					.list();

    			// size() is called directly, so each query's list() must return a list, possibly
    			// empty, and not null.
    			if (presentations.size() > 0) {
    				filteredResults.add(presentations);
    				sections.add(presentationSection);
    				sectionItems.put(presentationSection, presentations);
    			}
    		}	
    		if (getConfig().hasExhibitors()) {
    			exhibs = new BoothQueryBuilder().forEvent(getConference().getEventId())
    					.matching(searchTerm)
    					.using(exhibitorCache)
    					.build()
    					.list();

    			if (exhibs.size() > 0) {
    				filteredResults.add(exhibs);
    				sections.add(exhibitorSection);
    				sectionItems.put(exhibitorSection, exhibs);
    			}
    		}
    		
    		if (getConfig().hasPosters()) {
    			PosterQueryBuilder posterQuery = new PosterQueryBuilder()
    					.forEvent(getConference().getEventId())
    					.matching(searchTerm)
    					.using(posterCache);
    			posters = new PosterQuery(posterQuery).list();
    			
    			if (posters.size() > 0) {
    				filteredResults.add(posters);
    				sections.add(posterSection);
    				sectionItems.put(posterSection, posters);
    			}
    		}
    		
    		// Presenters are searched under the presentations feature, using the presenter source
    		// opened with it.
    		if (getConfig().hasPresentations()) {
    			PresenterQueryBuilder presenterQuery = new PresenterQueryBuilder()
    					.matching(searchTerm)
    					.using(presenterCache)
    					.forEvent(getConference().getEventId());
    			people = new PresenterQuery(presenterQuery).list();
    			
    			if (people.size() > 0) {
    				filteredResults.add(people);
    				sections.add(presenterSection);
    				sectionItems.put(presenterSection, people);
    			}
    		}
    		
    		// Poster speakers are searched under the poster feature, using its speaker source.
    		if (getConfig().hasPosters()) {
    			SpeakerQueryBuilder speakerQuery = new SpeakerQueryBuilder()
    					.forEvent(getConference().getEventId())
    					.matching(searchTerm)
    					.using(speakerCache);
    			people = new SpeakerQuery(speakerQuery).list();
    			
    			if (people.size() > 0) {
    				filteredResults.add(people);
    				sections.add(speakerSection);
    				sectionItems.put(speakerSection, people);
    			}
    		}

    		if (getConfig().hasAppUsers()) {
    			AppUserQueryBuilder appUserQuery = new AppUserQueryBuilder()
    					.matching(searchTerm)
    					.forEvent(getConference().getEventId())
    					.using(appUserCache);
    			people = new AppUserQuery(appUserQuery).list();
    			
    			if (people.size() > 0) {
    				filteredResults.add(people);
    				sections.add(appUserSection);
    				sectionItems.put(appUserSection, people);
    			}
    		}
    		
    		if (getConfig().hasAttendees()) {
    			attendees = new AttendeeQueryBuilder()
    					.matching(searchTerm)
    					.using(attendeeCache)
    					.forEvent(getConference().getEventId())
    					.build()
    					.list();
    			
    			if (attendees.size() > 0) {
    				filteredResults.add(attendees);
    				sections.add(attendeeSection);
    				sectionItems.put(attendeeSection, attendees);
    			}
    		}
    		
    		if (getConfig().hasWhosWho()) {
    			whosWho = new WhosWhoQueryBuilder()
    					.matching(searchTerm)
    					.forEvent(getConference().getEventId())
    					.using(whosWhoCache)
    					.build()
    					.list();
    			
    			if (whosWho.size() > 0) {
    				filteredResults.add(whosWho);
    				sections.add(whosWhoSection);
    				sectionItems.put(whosWhoSection, whosWho);
    			}
    		}
    		
    		// Documents are filtered on client ID, event ID and Active status, with like clauses
    		// on title and details for the term.
    		QueryParams q = new QueryParams();
    		q.addEquals("appClientID", getConference().getClientId());
    		q.addEquals("appEventID", getConference().getEventId());
    		q.addEquals("status", "Active");
    		if (StringUtils.isNotEmpty(searchTerm)) {
    			q.addLike("title", searchTerm).addLike("details", searchTerm);
    		}
    		
    		docs = documentCache.find(q);
    		
    		// Sorts the returned list in place before it is shown.
    		Collections.sort(docs, new DocumentOrderComparator());
    		
    		if (docs.size() > 0) {
    			filteredResults.add(docs);
    			sections.add(documentSection);
				sectionItems.put(documentSection, docs);
    		}
	        
		}
        
        // A list of lists, one per non-empty section in section order, or null when the term was
        // empty.
        return filteredResults;
	}

	@Override
	public final void publishResults(List filteredResults) {
        // The adapter is built from the sections and sectionItems fields rather than from the
        // filteredResults argument; images are cached in memory and on disk and views are reset
        // before each load. The layout's list view must be an ExpandableListView for the casts
        // below.
        SearchResultsAdapter adapter = new SearchResultsAdapter(this,
        		sections, sectionItems, imageLoader, getConference(),
        		(new DisplayOptionsBuilder())
	    			.cacheInMemory(true)
	    			.cacheOnDisk(true)
	    			.resetViewBeforeLoading()
					.build());
        ((ExpandableListView) getListView()).setAdapter(adapter);
        
        ((ExpandableListView) getListView()).setOnChildClickListener(new UniversalSearchChildClickListener(this));
	}

	@Override
	protected final void showLoading() {
		// While a term is entered the spinner shows and the list and help text hide; with no term
		// only the help text shows.
		if(StringUtils.isNotEmpty(filterText)) {
			findViewById(R.id.loading).setVisibility(View.VISIBLE);
			getListView().setVisibility(View.GONE);
			findViewById(R.id.universalSearchHelpTV).setVisibility(View.GONE);
		} else {
			findViewById(R.id.loading).setVisibility(View.GONE);
			getListView().setVisibility(View.GONE);
			findViewById(R.id.universalSearchHelpTV).setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	protected final void buildSideIndex() {
		// Once results are ready for a non-empty term, the list replaces the spinner; with no term
		// the help text set by showLoading stays.
		if(StringUtils.isNotEmpty(filterText)) {
			findViewById(R.id.loading).setVisibility(View.GONE);
			getListView().setVisibility(View.VISIBLE);
			findViewById(R.id.universalSearchHelpTV).setVisibility(View.GONE);
		}
	}
	
	@Override
	protected final void setupActionBar() {
		// Custom action bar with an empty title, plus the banner for the "Search" placement built
		// from app info, banner data, the shared image loader and the impression tracker.
		actionBar = ActionBarFactory.create(ActionBar.DISPLAY_SHOW_CUSTOM, getConference());
		actionBar.setTitle("");
		
		BannerFactory bf = new BannerFactory(getAppInfo(), getBannerDao(), imageLoader, getImpressionTracker());
		setBanner(bf.createBanner("Search"));
	}

	
}
