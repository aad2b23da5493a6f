/*
 * Lists posters for one browse mode chosen by the searchOption extra. filterItems builds a filter
 * map from the account's client and event IDs, the bookmark toggle, an optional topic and
 * mode-specific fields, runs the matching PosterDao query, and may re-sort by poster number. It
 * stores the list in posters and sets listType, which publishResults reads from those fields
 * rather than from its argument, so filterItems must run first. setupActionBar takes its title
 * from the date, topic or track extra, or else from a label chosen by the same mode.
 */
package com.velnevio.mydefaultpname.posters;

import android.app.ActionBar;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Toast;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.actionbar.title.ActionBarFactory;
import com.velnevio.mydefaultpname.adapters.PosterListAdapter;
import com.velnevio.mydefaultpname.adapters.PosterTimeListAdapter;
import com.velnevio.mydefaultpname.banners.BannerFactory;
import com.velnevio.mydefaultpname.base.ListSearchActivity;
import com.velnevio.mydefaultpname.data.posters.PosterDao;
import com.velnevio.mydefaultpname.labels.LabelProvider;
import com.velnevio.mydefaultpname.navigation.NavigationHelper;
import com.velnevio.mydefaultpname.utils.PosterNumberComparator;
import com.velnevio.mydefaultpname.utils.StringUtils;

import java.sql.SQLException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Activity for browsing posters.
 */
public class PosterSearchActivity extends ListSearchActivity{

	/**
	 * Keys for Intent extras
	 */
	public static String searchOptionExtra = "searchOption";
	/**
	 * Holds the track filter in mode 3 and is also the title source in setupActionBar.
	 */
	public static String trackExtra = "posterTrack";
	/**
	 * Holds the session name filter in mode 8.
	 */
	public static String sessionExtra = "posterSession";
	/**
	 * Holds the poster date filter in modes 7 and 11; it also takes precedence as the title.
	 */
	public static String dateExtra = "posterDate";
	/**
	 * Holds an optional topic filter that applies in every mode.
	 */
	public static String topicExtra = "topic";

	/**
	 * Rebuilt by publishResults; onItemClick reads posters from it by position.
	 */
	ListAdapter adapter = null;
	List<PosterData> posters = null;
	boolean showThumbnails = true;
	/**
	 * Browse mode from the searchOption extra, defaulting to 0.
	 */
	int searchType = 0;
	/**
	 * -1 selects PosterListAdapter and any other value selects PosterTimeListAdapter. The field is
	 * kept between searches, and modes that do not set it reuse the earlier value.
	 */
	int listType = -1;
	private PosterSearchHelper searchHelper = null;
	
	/**
	 * These three flags are passed to the adapters; nothing shown here changes them.
	 */
	boolean showPosterNumbers = true;
	boolean showSessions = true;
	boolean showAuthors = true;
	
	/**
	 * Both are re-read from the Intent on every filterItems call.
	 */
	String posterDateFilter = null;
	String topicFilter = null;
	
	/**
	 * {@link LabelProvider}
	 */
	private LabelProvider labels = null;
	
	/**
	 * labels and searchType are set before super.onCreate and searchHelper after it;
	 * setupActionBar reads searchType and labels.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		labels = new LabelProvider(getConfig().getLabels());
		searchType = getIntent().getIntExtra(searchOptionExtra, 0);

		super.onCreate(savedInstanceState);
		searchHelper = new PosterSearchHelper(this);
    }
	
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

        // The item is looked up in the adapter currently set, so positions match what is on
        // screen.
        NavigationHelper.openPoster(this, (PosterData)adapter.getItem(position));

	}
	
	/**
	 * @param query
	 * @return The search results matching the given query
	 */
    @Override
	public final List filterItems(CharSequence query) {
		try {

            posterDateFilter = getIntent().getStringExtra(dateExtra);
            topicFilter = getIntent().getStringExtra(topicExtra);
			// Default order is the sorting title, compared case-insensitively.
			String order = "posterTitleSorting COLLATE NOCASE";
			String posterSort = getConfig().getPosterSort();

            // Client and event IDs are always added, so results never span events; "1" restricts
            // to bookmarked posters.
            HashMap<String, String> filters = new HashMap<String, String>();			
			//Only bookmarked posters while the bookmark filter is on.
			if(bookmarkFilterOn){
				filters.put("bookmarked", "1");
			}
			filters.put("appClientID", EventScribeApplication.getAccountDetails().getAppClientID());
			filters.put("appEventID", EventScribeApplication.getAccountDetails().getAppEventID());
	        if (topicFilter != null){
	            filters.put("topic", topicFilter);
			}
			// Modes that break fall through to the shared ordered query below; modes that return
			// use their own query.
			switch (searchType) {
			// Modes 0 and 10 add no filters and leave listType unchanged.
			case 0:
				break;
			// Mode 1 uses the shared query with the time adapter; listType 2 also turns on the
			// side index.
			case 1:
				listType = 2;
				break;
			// Mode 2 loads all matches and sorts them by poster number. For event ID "2088" it
			// uses the plain adapter; otherwise it uses listType 6, which also enables the side
			// index.
			case 2:
				//Sort by poster number
				posters = PosterDao.searchAll(databaseHelper, query, filters);
				Collections.sort(this.posters, new PosterNumberComparator());
				if(getEventInfo().getEventId().equals("2088")) {
					listType = -1;
				}else{
					listType = 6;
				}
				return posters;
			// Mode 3 filters by track. With "Number" sorting it loads unordered rows (null order)
			// and sorts in memory.
			case 3:
				filters.put("posterTrack", getIntent().getStringExtra(PosterSearchActivity.trackExtra));
				listType = 3;
				if ("Number".equals(posterSort)){
					//Sort by poster number
					posters = PosterDao.searchOrdered(databaseHelper, null, query, filters);
					Collections.sort(this.posters, new PosterNumberComparator());
					return posters;	
				}
				break;
			// Mode 4 orders by presenter last name, then first name, then title.
			case 4:
				listType = 4;
				posters = PosterDao.searchByPresenter(databaseHelper,
						"posterPresenterLastname, posterPresenterFirstName, posterTitleSorting COLLATE NOCASE",
						query, filters);
				return posters;
			// Mode 5 forces the bookmark filter whatever the toggle says.
			case 5:
				listType = 2;
				filters.put("bookmarked", "1");
				break;
			// Mode 6 lists posters already downloaded for the account and leaves listType
			// unchanged.
			case 6:
				posters = PosterDao.searchDownloaded(databaseHelper, EventScribeApplication.getAccountDetails(), query, filters);
				return posters;
			// Mode 7 filters by date. listType becomes 1 only when poster times are shown;
			// otherwise the earlier value stays.
			case 7:
				filters.put("posterDate", posterDateFilter);
				if (getConfig().showPosterTimes()){
					listType = 1;
				}
				posters = PosterDao.searchOrdered(databaseHelper, order, query, filters);
				if ("Number".equals(posterSort)){
					//Sort by poster number
					Collections.sort(this.posters, new PosterNumberComparator());
				}
				return posters;
			// Mode 8 filters by session name.
			case 8:
				filters.put("posterSessionName", getIntent().getStringExtra(PosterSearchActivity.sessionExtra));
				listType = 2;
				break;
			// Mode 9 runs the happening-now query, re-sorted by number when configured.
			case 9:
				posters = PosterDao.searchHappeningNow(databaseHelper, order, query, filters);
				if ("Number".equals(posterSort)){
					Collections.sort(this.posters, new PosterNumberComparator());
				}
				return posters;	
			case 10:
				break;
			case 11:
				// Mode 11 orders by start time, then title, unless "Number" sorting replaces that
				// with a number sort.
				filters.put("posterDate", posterDateFilter);
				listType = 5;
				order = "posterStartTimeUNIX, posterTitleSorting COLLATE NOCASE";
				if ("Number".equals(posterSort)){
					//Sort by poster number
					posters = PosterDao.searchOrdered(databaseHelper, null, query, filters);
					Collections.sort(this.posters, new PosterNumberComparator());
					return posters;	
				}
				break;
			}
			posters = PosterDao.searchOrdered(databaseHelper, order, query, filters);
			return posters;

		} catch (SQLException e) {
			showDatabaseError();
		}
		return null;
	}
    
    /**
     * Displays results.
     */
    @Override
	public final void publishResults(List listData){
    	// Only listType 2 or 6 enables the side index here; other time-list modes leave it as it
    	// was.
    	if(listType != -1){
			if (listType == 2 || listType ==6){
				setSideIndexEnabled(true);
			}
    		adapter = new PosterTimeListAdapter(this, posters, searchHelper, imageLoader, showThumbnails, showPosterNumbers, listType, showAuthors, getConference());
    	}else{
    		adapter = new PosterListAdapter(this, posters, searchHelper, imageLoader, showThumbnails, showPosterNumbers, showAuthors, true, getConference());    		
    	}
		getListView().setDividerHeight(0);
    	setListAdapter(adapter);
		// Warns that the list may be partial while the poster download has not finished.
		if (!EventScribeApplication.getAccountDetails().isPostersDownloaded()){
			Toast toast = Toast.makeText(this, "Event Information is still being downloaded.  Please be patient.", Toast.LENGTH_LONG);
			toast.show();
		}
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
    protected final void setupActionBar() {

        // A custom display mode is used, so the title is set explicitly below.
        actionBar = ActionBarFactory.create(ActionBar.DISPLAY_SHOW_CUSTOM, getConference());

        final String title;
        // Precedence is date, then topic, then track. Because of that, in mode 3 below the track
        // extra is already known to be empty, and the label is used.
        if(StringUtils.isNotEmpty(getIntent().getStringExtra(dateExtra))) {
            title = getIntent().getStringExtra(dateExtra);
        } else if(StringUtils.isNotEmpty(getIntent().getStringExtra(topicExtra))) {
            title = getIntent().getStringExtra(topicExtra);
        } else if(StringUtils.isNotEmpty(getIntent().getStringExtra(trackExtra))) {
            title = getIntent().getStringExtra(trackExtra);
        } else {
            switch (searchType) {
                case 0:
                    title = getConfig().getLabelPosterTitle();
                    break;
                case 1:
                    title = getConfig().getLabelPosterTitle();
                    break;
                case 2:
                    title = getConfig().getLabelBrowseByPosterNumber();
                    break;
                case 3:
                    if(StringUtils.isNotEmpty(getIntent().getStringExtra(trackExtra))) {
                        title = getIntent().getStringExtra(trackExtra);
                    } else {
                        title = getConfig().getLabelPosterTrack();
                    }
                    break;
                case 4:
                    title = labels.getLabel(17);
                    break;
                case 5:
                    title = getConfig().getLabelPosterBookmarked();
                    break;
                case 6:
                    title = getConfig().getLabelPosterDwonloaded();
                    break;
                case 7:
                    title = getConfig().getLabelBrowseByPosterDay();
                    break;
                case 8:
                    title = getConfig().getLabelBrowseByPosterSession();
                    break;
                case 9:
                    title =  labels.getLabel(33);
                    break;
                case 10:
                    title = labels.getLabel(34);
                    break;
                case 11:
                    title = labels.getLabel(35);
                    break;
                // Unknown modes get an empty title.
                default:
                    title = "";
                    break;
            }
        }
        actionBar.setTitle(title);

        // Adds the banner configured for the "Posters" screen.
        setBanner(new BannerFactory(getAppInfo(), getBannerDao(), imageLoader, getImpressionTracker()).createBanner("Posters"));
	}

    @Override
    protected final boolean hasSideIndex() {
        return true;
    }
    
}
