/*
 * Shows one of several conference menus as a list, chosen by the integer "menuId" intent extra.
 * onCreate reads the labels and picks a banner name before calling super.onCreate. filterItems
 * builds the row strings for that menu from config flags, labels and database queries, and
 * publishResults wraps them in an adapter. onItemClick matches the tapped string against the same
 * labels and navigates, often to another MenuActivity with a different menu id. setupActionBar
 * sets the title and, for some menus, rowLayout, which only affects adapters built after it runs.
 */
package com.velnevio.mydefaultpname;

import android.app.ActionBar;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.Toast;

import com.velnevio.mydefaultpname.actionbar.title.ActionBarFactory;
import com.velnevio.mydefaultpname.adapters.ItemListAdapter;
import com.velnevio.mydefaultpname.banners.BannerConfig;
import com.velnevio.mydefaultpname.banners.BannerFactory;
import com.velnevio.mydefaultpname.base.ListSearchActivity;
import com.velnevio.mydefaultpname.booths.BoothController;
import com.velnevio.mydefaultpname.data.DataProviders;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.data.posters.PosterDao;
import com.velnevio.mydefaultpname.labels.LabelProvider;
import com.velnevio.mydefaultpname.meeting.MyScheduleSearchActivity;
import com.velnevio.mydefaultpname.navigation.NavigationHelper;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.posters.PosterSearchActivity;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationManager;
import com.velnevio.mydefaultpname.utils.DataType;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.primraer2016.R;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class MenuActivity extends ListSearchActivity {
	/**
	 * Kept so onItemClick reads the tapped string from the adapter currently shown rather than
	 * from items.
	 */
	private ListAdapter adapter = null;
	/**
	 * Read from the "isMultiField" extra and passed to getFieldValues when menu 22 builds its
	 * rows.
	 */
	public boolean multiField = false;
	/**
	 * Drives the list contents, banner, title, row layout and click routing. It is 0 when the
	 * extra is absent: filterItems then returns an empty list and clicks fall to the default
	 * branch.
	 */
	private int menuId = 0;
	
	// General Labels
	private String speakerBiosLabel = null;
	public String attendeesLabel = null;
	private String browseByPresenterLabel = null;
	private String appUsersLabel = null;
	private String happeningNowLabel = null;
	
	// Poster Labels
	final private String qrScanLabel = "QR Scan Presentation";
	private String posterPresentersLabel = null;
	
	// Presentation Labels
	private String presentationsWithNotesLabel = null;
	private String customSearchLabel = null;
	
	// Exhibit Labels
	private String exhibitorsLabel = null;
	private String exhibitorProductsLabel = null;
	private String exhibitorCategoriesLabel = null;
	/**
	 * Added to menu 5 only when an expo map URL is configured and the showExhibitorMap resource is
	 * false; a tap opens that URL externally.
	 */
	private final String floorplanLabel = "Exhibit Floorplan";
	
	// Dynamic Content
	private List<String> items = new ArrayList<String>();
	/**
	 * Raw values kept parallel to items for menus 13 and 18, so onItemClick can look them up by
	 * row position. It stays null until onResume creates it, and filterItems does not clear it.
	 */
	private ArrayList<String> itemValues = null;

	/**
	 * Wraps the configured labels; getLabel takes a numeric index, and several menus and titles
	 * depend on specific indexes.
	 */
	private LabelProvider labels = null;
	
	private String posterHappeningNowLabel = null;
	private String browseByTopicLabel = null;
	private String browseByDateTimeLabel = null;
	
	private BannerConfig bannerConfig = null;
	
	// Banner
	private String bannerName = null;
	private PresentationManager presentationData = null;
	/**
	 * Default row layout; setupActionBar switches menus 9, 11, 20 and 22 to poster_track_row
	 * before publishResults uses it.
	 */
	private int rowLayout = R.layout.menu_list_row;
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		
		// Opened here and closed in onDestroy; menus 9, 10, 13 and 22 read tracks, courses, dates
		// and field values from it.
		presentationData = new PresentationManager(getApplicationContext(), getConference());
		
		labels = new LabelProvider(getConfig().getLabels());
		speakerBiosLabel = labels.getLabel(3);
		attendeesLabel = labels.getLabel(16);
		appUsersLabel = labels.getLabel(5);
		posterPresentersLabel = labels.getLabel(4);
		presentationsWithNotesLabel = StringUtils.valueOrDefault(labels.getLabel(21), getString(R.string.presentations_with_notes));
	    customSearchLabel = labels.getLabel(23);
		exhibitorsLabel = labels.getLabel(7);
		exhibitorProductsLabel = labels.getLabel(8);
		exhibitorCategoriesLabel = labels.getLabel(9);
		browseByPresenterLabel = labels.getLabel(17);
		posterHappeningNowLabel = labels.getLabel(33);
		browseByTopicLabel = labels.getLabel(34);
		browseByDateTimeLabel = labels.getLabel(35);
		happeningNowLabel = StringUtils.valueOrDefault(labels.getLabel(36), "Happening Now");
				
		// Both extras are read before super.onCreate, so menuId is already set for anything the
		// base class does during creation.
		multiField = getIntent().getBooleanExtra("isMultiField", false);
		menuId = getIntent().getIntExtra("menuId", 0);
		
		// Pick the banner
		switch (menuId) {
			case 1: 
				bannerName = "People";
				break;
			case 2: 
			case 4:
			case 9:
			case 10:
			case 13:
				bannerName = "Presentations";
				break;
			case 3: 
			case 11: 
			case 12: 
			case 18: 
			case 20: 
			case 21: 
				bannerName = "Posters";
				break;
		}
		super.onCreate(savedInstanceState);
		
		// Menu 6 lists exhibitor booths, so it warns when the account reports that exhibitors are
		// not yet downloaded.
		if (menuId == 6 && !EventScribeApplication.getAccountDetails().isExhibitorsDownloaded()) {
			Toast.makeText(this, "Event Information is still being downloaded.  Please be patient.", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected void onDestroy(){
		super.onDestroy();
		presentationData.close();
	}
	
	@Override 
	public void onResume() {
		// Creates a fresh list on every resume before the base class resumes, so menus 13 and 18
		// start with an empty value list.
		itemValues = new ArrayList<String>();
		super.onResume();
	}
	
	/**
	 * Appends every poster date as its own row with no de-duplication. Menus 12 and 21 both use
	 * it, and SQLException propagates to filterItems.
	 */
	private void loadPosterDates() throws SQLException {
		List<PosterData> pds = PosterDao.getPosterDates(databaseHelper, getConference());
		Iterator<PosterData> postdayit = pds.iterator();
		while(postdayit.hasNext()){
			PosterData pd = postdayit.next();
			items.add(pd.getPosterDate());
		}
	}
	
	@Override
	public final boolean hasSearchBox() {
		return false;
	}

	@Override
	public final List filterItems(CharSequence constraint) {
		items.clear();
		try {
			switch (menuId) {
				case 1:
					// A People row appears only when its show flag and its data flag are both on.
					// onItemClick checks the show flags again before navigating.
					if (getConfig().showSpeakerBios() && getConfig().hasPresentations()) {
						items.add(speakerBiosLabel);
					}
					if (getConfig().showPosterPresenters() && getConfig().hasPosters()) {
						items.add(posterPresentersLabel);
					}
					if (getConfig().hasAppUsers()) {
						items.add(appUsersLabel);
					}
					if (getConfig().hasAttendees()) {
						items.add(attendeesLabel);
					}
					if (StringUtils.isTrue(getConfig().getWhosWhoMode())) {
						items.add(getConfig().getWhosWhoLabel());
					}
					break;
				case 2:
					// Happening Now is optional, while the presentation section and My Plan rows
					// are always present.
					if (getConfig().showHappeningNow()) {
						items.add(happeningNowLabel);
					}
					items.add(getConfig().getLabelPresentationSection());
					items.add(getConfig().getLabelMyPlan());
					break;
				case 3:
					if (getConfig().showBrowsebyDateTime()) {
						items.add(browseByDateTimeLabel);
					}
					if (getConfig().showBrowseByPosterDay()) {
						items.add(getConfig().getLabelBrowseByPosterDay());
					}
					if (getConfig().showPosterTracks()) {
						items.add(getConfig().getLabelPosterTrack());
					}
					if (getConfig().showBrowsebyTopic()) {
						items.add(browseByTopicLabel);
					}
					if (getConfig().showBrowseByPosterNumber()) {
						items.add(getConfig().getLabelBrowseByPosterNumber());
					}
					// The poster title browse row is always present. Every other poster row
					// depends on its own config flag, and downloaded posters also need poster
					// images enabled.
					items.add(getConfig().getLabelPosterTitle());
					if (getConfig().showPosterPresenters() || getConfig().showBrowseByPosterPresenter()) {
						items.add(browseByPresenterLabel);
					}
					if (getConfig().showPosterFavs()) {
						items.add(getConfig().getLabelPosterBookmarked());
					}
					if (getConfig().showDownloadedPosters() && StringUtils.isTrue(getConfig().getShowPosterImages())) {
						items.add(getConfig().getLabelPosterDwonloaded());
					}
					if (StringUtils.isTrue(getConfig().getShowPosterSessions())) {
						items.add(getConfig().getLabelBrowseByPosterSession());
					}
					if (getConfig().showPosterHN()) {
						items.add(posterHappeningNowLabel);
					}
					break;
				case 4:

					// The titles, speaker and notes rows are always present. Day, course, track,
					// number and thumbnails each depend on a flag, and the custom search row is
					// added only when its label is non-empty.
					if (getConfig().hasSearchByDate()) {
						items.add(getConfig().getLabelSearchByDay());
					}
					if (getConfig().showCourses()) {
						items.add(getConfig().getLabelSearchByCourse());
					}
					if (getConfig().showTracks()) {
						items.add(getConfig().getLabelSearchByTrack());
					}
					items.add(getConfig().getLabelPresentationTitles());
					if (getConfig().showBrowseByPresentationNumber()) {
						items.add(getConfig().getLabelBrowseByPresentationNumber());
					}
					items.add(getConfig().getLabelSearchBySpeaker());
					if (getConfig().showThumbsPage()) {
						items.add("Presentation Thumbnails");
					}
					items.add(presentationsWithNotesLabel);
			        if (StringUtils.isNotEmpty(customSearchLabel)) {
			        	items.add(customSearchLabel);
			        }
			
					break;
				case 5:
					items.add(exhibitorsLabel);
					items.add(exhibitorProductsLabel);
					items.add(exhibitorCategoriesLabel);
					// The floorplan row needs both a non-empty expo map URL and the
					// showExhibitorMap resource set to false.
					if (StringUtils.isNotEmpty(getConfig().getPhoneExpoMap()) && !getResources().getBoolean(R.bool.showExhibitorMap)) {
						items.add(floorplanLabel);
					}
					break;
				case 16:
					items.add(getConfig().getLabelPresentationSection());
					break;
				case 6:
				    // Queries booth strings filtered by the current app event id; each returned
				    // string becomes a row, and the controller is closed after the loop.
				    BoothController booths = (BoothController) DataProviders.boothProvider.getController(DataType.BOOTH, getConference());

					QueryParams params = new QueryParams();		
					params.addEquals("appEventID", EventScribeApplication.getAccountDetails().getAppEventID());	
					
					List<String> tracks = booths.query(params, null);
					for (String t : tracks) {
						items.add(t);
					}
					booths.close();
					break;
				case 9:
					final List<Presentation> trackPresentations = this.presentationData.getTracks();
					for (Presentation presentation : trackPresentations) {
						items.add(presentation.getTrack());
					}
					break;
				case 10:
					final List<Presentation> courses = presentationData.getCourses();
					for (Presentation p1 : courses) {
						// Blank or whitespace-only course names are skipped, so every row carries
						// a usable course name for the search.
						if (!p1.getCourseName().trim().equals("")) {
							items.add(p1.getCourseName());
						}
					}
					break;
				case 11:
					List<PosterData> posterTracks = PosterDao.getPosterTracks(databaseHelper, getConference());
					
					Iterator<PosterData> trackit = posterTracks.iterator();
					while(trackit.hasNext()) {
						PosterData pd = trackit.next();
						items.add(pd.getPosterTrack());
					}
					break;
				case 12:
					loadPosterDates();
					break;
				case 13:
					List<Presentation> dates = presentationData.getDates();
					Iterator<Presentation> presentationit = dates.iterator();
					while(presentationit.hasNext()){
						Presentation p = presentationit.next();
						// De-duplicates by display date, and itemValues gets the raw date only for
						// new rows, keeping both lists index-aligned. For example, two
						// presentations sharing one display date give one row whose value is the
						// first one's raw date.
						if (!items.contains(p.getDisplayDate())) {
							items.add(p.getDisplayDate());
							itemValues.add(p.getDate());
						}
					}
					
					if (!EventScribeApplication.getAccountDetails().isEventInfoDownloaded()) {
						// Posted through runOnUiThread so the toast is shown on the main thread
						// even if filterItems runs elsewhere.
						runOnUiThread(new Runnable() {							
							@Override
							public void run() {
								Toast.makeText(MenuActivity.this, "Event Information is still being downloaded.  Please be patient.", Toast.LENGTH_LONG).show();
							}
						});
					}
					break;
				case 14:
					// Social rows appear only when their label is non-empty. LinkedIn and
					// Instagram also need a URL, and use labels 14 and 20 as their row text.
					if (!StringUtils.isEmpty(getConfig().getLabelTwitter())) {
						items.add(getConfig().getLabelTwitter());
					}
					if (StringUtils.isNotEmpty(getConfig().getLinkedInURL()) && StringUtils.isNotEmpty(labels.getLabel(14))) {
						items.add(labels.getLabel(14));
					}
					if (!StringUtils.isEmpty(getConfig().getLabelFacebook())) {
						items.add(getConfig().getLabelFacebook());
					}
					if (!getConfig().suppressCamera()) {
						// Uses the configured photo label, or the photos string resource when it
						// is empty; onItemClick accepts either text.
						String photoLabel = StringUtils.isNotEmpty(getConfig().getLabelPhoto()) ? getConfig().getLabelPhoto() : getString(R.string.photos);
						items.add(photoLabel);
					}
					if (StringUtils.isNotEmpty(getConfig().getInstagramURL()) && StringUtils.isNotEmpty(labels.getLabel(20))) {
						items.add(labels.getLabel(20));
					}
					break;
				case 18:
					List<PosterData> rooms = PosterDao.getPosterSessions(databaseHelper, getConference());
					Iterator<PosterData> roomit = rooms.iterator();
					while(roomit.hasNext()) {
						PosterData room = roomit.next();
						items.add(room.getPosterSessionName());
						// The session name is stored as both row text and value; onItemClick
						// treats the value "All Posters" specially.
						itemValues.add(room.getPosterSessionName());
					}					
					break;
				case 20:
					List<PosterData> topics = PosterDao.getPosterTopics(databaseHelper, getConference());
					Iterator<PosterData> topicit = topics.iterator();
					while(topicit.hasNext()){
						PosterData pd = topicit.next();
						// Replaces the &#39; entity with an apostrophe for display, and this
						// unescaped text is what the topic search later receives.
						items.add(pd.getTopic().replace("&#39;", "'"));
					}
					break;
				case 21:
					loadPosterDates();
					break;
					
				case 22:
					// Values of the field named by the "field" intent extra, which the menu 22
					// click also reads.
					List<String> fieldValues = presentationData.getFieldValues(getIntent().getStringExtra("field"), multiField);			    
				    
				    int x = fieldValues.size();
				    String removeString;
				    for(int i=0; i < x; i++){
				    	removeString = fieldValues.get(i);
				    	// Skips empty and whitespace-only values.
				    	if (StringUtils.isNotEmpty(removeString) && !removeString.trim().equals("")) {
					    	// Only this exact value has "<" replaced by "&lt;"; the escaped text
					    	// is both displayed and later sent as the filter's fieldValue.
					    	if (removeString.equals("Beginner (<1 year)")) {
					    		removeString = removeString.replace("<", "&lt;");
					    		items.add(removeString);
					    	}
					    	else {
					    		items.add(removeString);
					    	}
				    	}
				    }
				    
			}
		} catch (SQLException sqle) {
			showDatabaseError();
		}
		return items;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void publishResults(List list) {
		// These four menus get the sectioned ItemListAdapter and a side index; this list must stay
		// in step with hasSideIndex.
		if (menuId == 22 || menuId == 9 || menuId == 11 || menuId == 10) {
			adapter = new ItemListAdapter(this, rowLayout, (List<String>) list);
			setSideIndexEnabled(true);
		} else {
			// Other menus use a plain ArrayAdapter that writes each string into the list_content
			// view of rowLayout.
			adapter = new ArrayAdapter<String>(this, rowLayout, R.id.list_content, list);
			setSideIndexEnabled(false);
		}
		setListAdapter(adapter);
	}

	@Override
	protected final boolean hasSideIndex() {
		return menuId == 22 || menuId == 9 || menuId == 11 || menuId == 10;
	}
	
	@Override
	public final boolean hasBookmarkFilter() {
		return (false);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The tapped text is compared by equality against labels, so a row is routed only if its
		// text matches the label checked for it.
		final String item = (String) adapter.getItem(position);
		switch (menuId) {
			case 1:
				// Each People branch rechecks its config flag, so a matching label does nothing
				// when the feature is off.
				if (speakerBiosLabel.equals(item) && getConfig().showSpeakerBios()) {
						NavigationHelper.openSpeakerBios(this);
				} else if (posterPresentersLabel.equals(item) && getConfig().showPosterPresenters()) {
						NavigationHelper.openPosterPresenters(this);
				} else if (attendeesLabel.equals(item) && getConfig().hasAttendees()) {
						NavigationHelper.openAttendees(this);
				} else if (appUsersLabel.equals(item) && getConfig().hasAppUsers()) {
						NavigationHelper.openAppUsers(this);
				} else if (item.equals(getConfig().getWhosWhoLabel()) && getConfig().hasWhosWho()) {
						NavigationHelper.openWhosWho(this);
				}
				break;
			case 2:
				if (getConfig().getLabelPresentationSection().equals(item)) {
					// Opens menu 4 with its third argument false; menu 16 opens the same menu with
					// true.
					NavigationHelper.openMenu(this, 4, false);
				} else if (getConfig().getLabelMyPlan().equals(item)) {
					MyScheduleSearchActivity.start(this);
				} else if (happeningNowLabel.equals(item)) {
					NavigationHelper.openPresentationSearch(this, 5, null, null);
				}
				break;
			case 3:
				if (item.equals(getConfig().getLabelPosterTitle())) {
					NavigationHelper.openPosterSearch(this, 1, null, null);
				} else if (item.equals(getConfig().getLabelBrowseByPosterDay())) {
					NavigationHelper.openMenu(this, 12, false);
				} else if (item.equals(getConfig().getLabelBrowseByPosterNumber())) {
					NavigationHelper.openPosterSearch(this, 2, null, null);
				} else if (item.equals(getConfig().getLabelBrowseByPosterSession())) {
					NavigationHelper.openMenu(this, 18, false);
				} else if (item.equals(getConfig().getLabelPosterTrack())) {
					NavigationHelper.openMenu(this, 11, false);
				} else if (item.equals(browseByPresenterLabel)) {
					NavigationHelper.openPosterSearch(this, 4, null, null);
				} else if (item.equals(getConfig().getLabelPosterBookmarked())) {
					NavigationHelper.openPosterSearch(this, 5, null, null);
				} else if (item.equals(getConfig().getLabelPosterDwonloaded())) {
					NavigationHelper.openPosterSearch(this, 6, null, null);
				} else if (item.equals(posterHappeningNowLabel)) {
					NavigationHelper.openPosterSearch(this, 9, null, null);
				} else if (item.equals(browseByTopicLabel)) {
					NavigationHelper.openMenu(this, 20, false);
				} else if (item.equals(browseByDateTimeLabel)) {
					NavigationHelper.openMenu(this, 21, false);
				}
				break;
			case 4:
				// The day row opens the sessions screen when sessions are enabled, otherwise the
				// menu 13 date list, passing on this screen's isAudio extra.
				if (getConfig().getLabelSearchByDay().equals(item)) {
					if (getConfig().showSessions()) {
						NavigationHelper.openSessions(this);
					} else {
						NavigationHelper.openMenu(this, 13, getIntent().getBooleanExtra("isAudio", false));
					}
				} else if (getConfig().getLabelPresentationTitles().equals(item)) {
					NavigationHelper.openPresentationSearch(this, 0, null, null);
				} else if (item.equals(getConfig().getLabelSearchByCourse())) {
					NavigationHelper.openMenu(this, 10, getIntent().getBooleanExtra("isAudio", false));
				} else if (getConfig().getLabelBrowseByPresentationNumber().equals(item)) {
					NavigationHelper.openPresentationList(this, 12, getIntent().getBooleanExtra("isAudio", false));
				} else if (getConfig().getLabelSearchBySpeaker().equals(item)) {
					NavigationHelper.openSpeakerSearch(this);
				} else if (getConfig().getLabelSearchByTrack().equals(item)) {
					NavigationHelper.openMenu(this, 9, getIntent().getBooleanExtra("isAudio", false));
				} else if ("Presentation Thumbnails".equals(item)) {
					NavigationHelper.openThumbnails(this);					
				} else if (presentationsWithNotesLabel.equals(item)) {
					NavigationHelper.openPresentationList(this, 6, getIntent().getBooleanExtra("isAudio", false));
				} else if (customSearchLabel.equals(item)) {
					NavigationHelper.openPresentationList(this, 2, getIntent().getBooleanExtra("isAudio", false));
				} else if (qrScanLabel.equals(item)) {
					NavigationHelper.openQrScanner(this);
				}
				break;
			case 5:
				if (exhibitorsLabel.equals(item)) {
					NavigationHelper.openMenu(this, 6, false);
				} else if (exhibitorProductsLabel.equals(item)) {
					NavigationHelper.openExhibitorSearch(this, 2, null);
				} else if (exhibitorCategoriesLabel.equals(item)) {
					NavigationHelper.openExhibitorSearch(this, 1, null);
				} else if (this.floorplanLabel.equals(item)) {
					NavigationHelper.openExternalUrl(this, getConfig().getPhoneExpoMap());
				}
				break;
			case 6:
				// Booth rows open exhibitor search mode 2 with the tapped booth string.
				NavigationHelper.openExhibitorSearch(this, 2, item);
				break;
			case 9:
				NavigationHelper.openPresentationSearch(this, 7, "trackName", item);
				break;
			case 10:
				NavigationHelper.openPresentationSearch(this, 11, "courseName", item);
				break;
			case 11:
				NavigationHelper.openPosterSearch(this, 3, PosterSearchActivity.trackExtra, item);
				break;
			case 12:
				NavigationHelper.openPosterSearch(this, 7, PosterSearchActivity.dateExtra, item);
				break;
			case 13:
				// Passes the raw date from itemValues, not the displayed date text.
				NavigationHelper.openPresentationSearch(this, 10, "date", itemValues.get(position));
				break;
			case 14:
				if (getConfig().getLabelFacebook().equals(item)) {
					NavigationHelper.openSocialPage(this, getConfig().getFacebookURL());
				} else if (getConfig().getLabelTwitter().equals(item)) {
					NavigationHelper.openSocialPage(this, getConfig().getTwitterURL());
				} else if (getConfig().getLabelPhoto().equals(item) || getString(R.string.photos).equals(item)) {
					NavigationHelper.openPhotos(this);
				} else if (labels.getLabel(20).equals(item)) {
					NavigationHelper.openExternalUrl(this.getApplicationContext(), getConfig().getInstagramURL());
				} else if (labels.getLabel(14).equals(item)) {
					NavigationHelper.openExternalUrl(this.getApplicationContext(), getConfig().getLinkedInURL());
				}
				break;
			case 16:
				if (getConfig().getLabelPresentationSection().equals(item)) {
					NavigationHelper.openMenu(this, 4, true);
				}
				break;
			case 18:
				// The "All Posters" value opens poster search mode 2 without a session filter; any
				// other value filters by that session.
				if (itemValues.get(position).equals("All Posters")) {
					NavigationHelper.openPosterSearch(this, 2, null, null);
				} else {
		
					NavigationHelper.openPosterSearch(this, 8, PosterSearchActivity.sessionExtra, itemValues.get(position));
				}
				break;
			case 20:
				NavigationHelper.openPosterSearch(this, 10, PosterSearchActivity.topicExtra, item);
				break;
			case 21:
				NavigationHelper.openPosterSearch(this, 11, PosterSearchActivity.dateExtra, item);
				break;
				
			case 22:
				// Sends the field name from the intent and the tapped value as a two-entry filter
				// map.
				HashMap<String, String> filters = new HashMap<String, String>(2);
				filters.put("fieldName", getIntent().getStringExtra("field"));
				filters.put("fieldValue", item);
				NavigationHelper.openPresentationFilter(this, 13, filters, false);
				break;
			default:
				// Menus without their own case respond only to a row matching the QR scan label.
				if (qrScanLabel.equals(item)) {
					NavigationHelper.openQrScanner(this);
				}
				break;
		}
	}
	
	@Override
	protected final void setupActionBar() {
		actionBar = ActionBarFactory.create(ActionBar.DISPLAY_SHOW_CUSTOM, getConference());
		
		// Stays empty for menus that have no case below, such as 16 and 21.
		String actionBarTitle = "";
		switch (menuId) {
			case 1: 
				actionBarTitle = labels.getLabel(0);
				break;
			case 5: 
				actionBarTitle = labels.getLabel(10);
				break;
			case 4: 
				actionBarTitle = getConfig().getLabelPresentationSection();
				break;
			case 13: 
				actionBarTitle = getConfig().getLabelSearchByDay();
				break;
			case 10: 
				actionBarTitle = getConfig().getLabelSearchByCourse();
				break;
			case 9: 
				// Changing rowLayout here is what gives menus 9, 11, 20 and 22 the track-style row
				// when publishResults builds the adapter.
				rowLayout = R.layout.poster_track_row;
				actionBarTitle = getConfig().getLabelSearchByTrack();
				break;
			case 11: 
				rowLayout = R.layout.poster_track_row;
				actionBarTitle = getConfig().getLabelPosterTrack();
				break;
			case 2: 
				actionBarTitle = getConfig().getLabelEducationSection();
				break;
			case 12: 
				actionBarTitle = getConfig().getLabelBrowseByPosterDay();
				break;
			case 3: 
				actionBarTitle = labels.getLabel(12);
				break;
			case 18: 
				actionBarTitle = getConfig().getLabelBrowseByPosterSession();
				break;
			case 14: 
				actionBarTitle = getConfig().getLabelSocial();
				break;
			case 20: 
				rowLayout = R.layout.poster_track_row;
				actionBarTitle = browseByTopicLabel;
				break;
			case 22: 
				rowLayout = R.layout.poster_track_row;
				actionBarTitle = "";
				break;
			case 6:
				actionBarTitle = exhibitorsLabel;
				break;
			case 7: 
				actionBarTitle = exhibitorProductsLabel;
				break;
			case 8: 
				actionBarTitle = exhibitorCategoriesLabel;
				break;
		}
		
		actionBar.setTitle(actionBarTitle);
		
		// bannerName was set in onCreate only for People, Presentations and Posters menus.
		if (bannerName != null) {
            BannerFactory factory = new BannerFactory(getAppInfo(), getBannerDao(), 
                    this.imageLoader, getImpressionTracker());
            setBanner(factory.createBanner(bannerName));
        }
		
	}
}
