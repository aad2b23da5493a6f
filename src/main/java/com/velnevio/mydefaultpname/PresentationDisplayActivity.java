/*
 * Shows the detail screen for one presentation, chosen by the "presentationID" intent extra.
 * onCreate looks the presentation up through PresentationManager, then fills the track banner,
 * badges, custom fields, session line, title, presenter rows, abstract, date and time, room and
 * sponsor logos. It may also start a background PDF fetch, report the view and request a short
 * share URL. onResume refreshes the slide count and audio note, starts slide downloads, reloads
 * the schedule record into the data field and builds the footer buttons. The footer therefore
 * depends on state set in onCreate (presentation, shareable) and state set in onResume (data).
 * onDestroy closes both managers and posts a PresentationEvent when the activity is finishing.
 */
package com.velnevio.mydefaultpname;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import com.velnevio.mydefaultpname.actionbar.title.ActionBarFactory;
import com.velnevio.mydefaultpname.banners.BannerFactory;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.bitly.BitlyData;
import com.velnevio.mydefaultpname.config.EventJson;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.database.loaders.schedule.ScheduleDataLoader;
import com.velnevio.mydefaultpname.database.queries.NotesCountQuery;
import com.velnevio.mydefaultpname.dataset.ScheduleData;
import com.velnevio.mydefaultpname.executor.BackgroundExecutor;
import com.velnevio.mydefaultpname.imageloader.DisplayOptions;
import com.velnevio.mydefaultpname.imageloader.DisplayOptionsBuilder;
import com.velnevio.mydefaultpname.imageloader.ImageCacheCleaner;
import com.velnevio.mydefaultpname.imageloader.options.ImageLoadOptions;
import com.velnevio.mydefaultpname.labels.LabelProvider;
import com.velnevio.mydefaultpname.menu.MenuIconManager;
import com.velnevio.mydefaultpname.menu.actions.ActionMenuBuilder;
import com.velnevio.mydefaultpname.navigation.NavigationHelper;
import com.velnevio.mydefaultpname.network.NetworkUtils;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationBadge;
import com.velnevio.mydefaultpname.presentations.PresentationManager;
import com.velnevio.mydefaultpname.presentations.PresentationPlayerService;
import com.velnevio.mydefaultpname.presentations.PresentationShareable;
import com.velnevio.mydefaultpname.presentations.PresentationTitleNumberDisplay;
import com.velnevio.mydefaultpname.presentations.events.PresentationEvent;
import com.velnevio.mydefaultpname.presenters.PresenterData;
import com.velnevio.mydefaultpname.presenters.PresenterDataManager;
import com.velnevio.mydefaultpname.reporting.ReportingData;
import com.velnevio.mydefaultpname.schedules.PdfFileName;
import com.velnevio.mydefaultpname.service.ManualSyncService;
import com.velnevio.mydefaultpname.sessions.Session;
import com.velnevio.mydefaultpname.sessions.SessionManager;
import com.velnevio.mydefaultpname.sessions.SessionNumberFormatter;
import com.velnevio.mydefaultpname.sponsors.SponsorData;
import com.velnevio.mydefaultpname.sponsors.SponsorManager;
import com.velnevio.mydefaultpname.utils.DeviceUtils;
import com.velnevio.mydefaultpname.utils.FileUtils;
import com.velnevio.mydefaultpname.utils.ShareUrlBuilder;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.ui.BackgroundUtils;
import com.velnevio.mydefaultpname.utils.ui.BookmarkIcon;
import com.velnevio.mydefaultpname.utils.ui.HtmlTextSetter;
import com.velnevio.mydefaultpname.utils.views.SessionTextSetter;
import com.velnevio.primraer2016.R;
import com.makeramen.roundedimageview.RoundedImageView;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PresentationDisplayActivity extends BaseActivity {
	
	/**
	 * Created in onCreate and reused later by onResume, the footer builder and onDestroy;
	 * presentation must be set before onResume runs.
	 */
	LabelProvider labels = null;
	/**
	 * Set only in onResume, from ScheduleDataLoader; it can stay null when no schedule record
	 * exists, and the PDF check and footer builder both test for that.
	 */
	ScheduleData data = null;
	PresentationManager presentationManager = null;
	Presentation presentation = null;
	private SponsorManager sponsorManager = null;

	/**
	 * Views bound by ButterKnife from the presentation_display layout; onCreate touches them only
	 * after setContentLayout, so that layout must contain every id listed here.
	 */
	@Bind(R.id.img_slides) ImageView thumbnail;
	@Bind(R.id.sponsor_footer) RelativeLayout sponsorFooter;
	@Bind(R.id.about_presentation) WebView about_presentation;
	@Bind(R.id.presenter_holder_ll) LinearLayout presenterHolder;
	@Bind(R.id.sponsors) LinearLayout sponsorsView;
	@Bind(R.id.sponsored_by) TextView sponsoredByLabel;
	@Bind(R.id.session_tv) TextView session;
	@Bind(R.id.track_banner_tv) TextView track;
	@Bind(R.id.date) TextView date;
	@Bind(R.id.time) TextView time;
	@Bind(R.id.location) TextView location;
	@Bind(R.id.slide_count) TextView slideCountDisplay;
	@Bind(R.id.customPresFieldsTV) TextView customPresFieldsTV;
	@Bind(R.id.badge_holder_ll) LinearLayout badgeHolder;
	@Bind(R.id.title) TextView title;
	@Bind(R.id.scrollview) ScrollView scrollview;

	/**
	 * Shared options for the slide thumbnail and the sponsor logos: cached in memory and on disk,
	 * view reset before each load, EXIF parameters considered.
	 */
	private DisplayOptions imageOptions = new DisplayOptionsBuilder()
	.cacheInMemory(true)
	.cacheOnDisk(true)
	.resetViewBeforeLoading()
	.considerExifParams()
	.build();
	
	/**
	 * Built at the end of loadPresenters, so it stays null if the presenter query throws; it is
	 * handed to the share action and the footer builder.
	 */
	private PresentationShareable shareable = null;
	
	/**
	 * The order of steps matters: managers and labels exist before the lookup, the layout is set
	 * before any bound view is touched, and every later helper reads presentation.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
				
		// Both managers use the application context rather than this activity and are closed in
		// onDestroy.
		presentationManager = new PresentationManager(getApplicationContext(), getEventInfo());		
		sponsorManager = new SponsorManager(getApplicationContext(), getEventInfo());		
		labels = new LabelProvider(getConfig().getLabels());

		
		this.setContentLayout(R.layout.presentation_display);
		
		// Every later step dereferences the result, so the extra must name a presentation that
		// exists.
		presentation = presentationManager.getPresentation(getIntent().getStringExtra("presentationID"));
		
		// The PDF prefetch runs only when there is a PDF the user may access and either wifi-only
		// is off or wifi is connected; with wifi-only on and only mobile data, nothing is fetched.
		if(presentation.hasPdf() && presentation.hasPdfAccess() && (!getSettings().isWifiOnly() || NetworkUtils.isWifiConnected(getApplicationContext()))){
			File folder = Environment.getExternalStoragePublicDirectory( 
					Environment.DIRECTORY_DOWNLOADS);
			File pdf = new File(folder,FileUtils.getFileName(presentation.getPDFUrl()));
			
			// A file in the public Downloads folder, named from the PDF URL, serves as the cache
			// check; if it already exists the export task is skipped.
			if(!pdf.exists()){
				BackgroundExecutor.instance.execute(new PdfExportTask(this, pdf));
			}
		}
		
		// Report the presentation view
		ReportingData reportingData = new ReportingData();
		reportingData.setAppEventID(presentation.getAppEventId());
		reportingData.setDataId(presentation.getId());
		reportingData.setDataType("PresentationViewsData");
		NavigationHelper.report(getApplicationContext(), reportingData);
		
		// Suppressed sharing skips the short-URL request; the three trailing empty strings leave
		// the last ShareUrlBuilder arguments blank.
		if(!getConfig().supressSharing()){
			// Get the Bitly link
			BitlyData bdata = new BitlyData();
			bdata.setDataId(presentation.getId());
			bdata.setDataType("PresentationData");
			bdata.setAppEventID(getAppInfo().getEventID());
			NavigationHelper.requestShortUrl(this.getApplicationContext(), bdata, ShareUrlBuilder.build(
					EventScribeApplication.getAccountDetails().getAccountID(), 
					EventScribeApplication.getAccountDetails().getAccountEventID(), 
					EventScribeApplication.getAccountDetails().getAccountClientID(), 
					presentation.getId(), "", "", ""));
		}
		
		setupCustomFields();
				
		// The thumbnail is hidden only when both the low-res (false) and high-res (true) slide
		// counts are zero; any nonzero count loads it and makes it clickable.
		if (presentation.getSlidesCount(false) == 0 && presentation.getSlidesCount(true) == 0) {
			thumbnail.setVisibility(View.GONE);
		} else {
			imageLoader.displayImage(thumbnail, presentation.getThumbnailURL(), imageOptions);
			thumbnail.setOnClickListener(new SlideAccessClickListener(this));
		}
		
		if (StringUtils.isNotEmpty(presentation.getTrack())) {
			track.setText(presentation.getTrack());
			
			if (presentation.hasTrackBackgroundColor()) {
				// An unparsable colour makes Color.parseColor throw IllegalArgumentException; it
				// is caught so the banner keeps its layout background.
				try {
				BackgroundUtils.setBackground(track, new ColorDrawable(Color.parseColor(presentation.getTrackBackgroundColor())));
				} catch (IllegalArgumentException iae) {}
			}
			
			if (presentation.hasTrackForegroundColor()) {
				// Same as the background: a bad foreground colour string leaves the default text
				// colour.
				try {
				track.setTextColor(Color.parseColor(presentation.getTrackForegroundColor()));
				} catch (IllegalArgumentException iae) {}
			}
		} else {
			track.setVisibility(View.GONE);
		}
		
		
		addBadges();
		
		
		// The session line is shown only if label 18 is non-empty, the session name is not the
		// literal marker string and it differs from the title, so a presentation named like its
		// session gets no session line.
		boolean showSessionName = StringUtils.isNotEmpty(labels.getLabel(18))		
				&& !"NoNoNoDataDataData".equals(presentation.getSessionName())
				&& !presentation.getTitle().equals(presentation.getSessionName());

		if (showSessionName) {
			// Load the session name and number
			SessionManager sessionManager = new SessionManager(
					getApplicationContext(), getEventInfo());
			
			// A null session leaves the session view as the layout gives it; the manager is closed
			// in both cases.
			Session s = sessionManager.getSession(presentation.getSessionId());
			
			
			if (s != null) {
				String sessionNumber = (new SessionNumberFormatter(getConfig().getSessionNumberFormat()))
				.format(s.getNumber(), presentation.getSessionName());
				
				SessionTextSetter.setTextOrHide(session, presentation.getSessionName(), labels.getLabel(18) + ": " + sessionNumber, 8);	
				
			}
			sessionManager.close();
			
			
		}		
		
		PresentationTitleNumberDisplay numberDisplayer = new PresentationTitleNumberDisplay(
				getConfig().getPresNumberFormat(), getConfig().hasPresentationNumbers());
		
		// The title goes through Html.fromHtml, so markup in the title or the number format is
		// rendered rather than shown as text.
		title.setText(Html.fromHtml(numberDisplayer.getDisplayedTitle(presentation
				.getNumber(), presentation.getTitle())));
		
		// Load the presenters
		loadPresenters();
		// Setup the About section if visible
		if (StringUtils.isNotEmpty(presentation.getAbstract())) {
			// The abstract text size is 12 by default and 24 when either the islarge or isxl
			// resource flag is true; both branches give the same value.
			int size = 12;
			
			if (getResources().getBoolean(R.bool.islarge)) {
				size = 24;
			} else if (getResources().getBoolean(R.bool.isxl)) {
				size = 24;
			}
			HtmlTextSetter.loadHtml(about_presentation, presentation.getAbstract(), size);
		} else {
			about_presentation.setVisibility(View.GONE);
		}
		// When timeDisplay() is true, the time row is hidden and the date row shows the time
		// length instead of a date and a start-to-end range.
		if(presentation.timeDisplay()){
			time.setVisibility(View.GONE);
			date.setText(presentation.getTimeLength());
		}else{
		    date.setText(presentation.getDisplayDate());
		    time.setText(getString(R.string.start_to_end_time, presentation.getStartTime(), presentation.getEndTime()));
		}
		
			// Room text is set only when present; otherwise the location view keeps its layout
			// content.
			if (StringUtils.isNotEmpty(presentation.getRoom())) {
			    location.setText(getString(R.string.room, presentation.getRoom()));
			}
		

		// Load the sponsors
		loadSponsors(presentation.getHarvesterId());

		// Posted rather than run directly, so the task runs from the scroll view's queue after the
		// views added above have been queued for layout.
		scrollview.post(new ScrollToTopTask(this));
	}
	
	/**
	 * Adds one square ImageView per badge, sized by presentation_badge_size with a right margin of
	 * one spacer, in list order. A badge with a link gets the link listener; otherwise one with a
	 * description gets the check listener; a badge with neither is not clickable. With no badges,
	 * the holder is collapsed to zero height.
	 */
	private void addBadges() {
		
		if (presentation.hasBadges()) {
			for (PresentationBadge b : presentation.getBadges()) {
				
				LinearLayout holder = badgeHolder;
				ImageView badge = new ImageView(this);
				
				int size = (int)getResources().getDimension(R.dimen.presentation_badge_size);
				
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
				params.setMargins(0, 0, (int)getResources().getDimension(R.dimen.spacer), 0);
				
				badge.setLayoutParams(params);
				
				imageLoader.displayImage(badge, b.getImageUrl());
				
				// Check if link is present
				if (StringUtils.isNotEmpty(b.getLink())) {
					badge.setOnClickListener(new PresentationLinkClickListener(this, b));					
				} else if (StringUtils.isNotEmpty(b.getDescription())) {
					badge.setOnClickListener(new PresentationCheckClickListener(this, b));
				}
				
				holder.addView(badge);
			}
		} else {
			BookmarkIcon.setHeight(badgeHolder, 0);
		}
		
	}
	
	private void setupCustomFields() {
		
		boolean hasCustomData = false;
		
		// See if custom pres fields are turned on
			
		if (StringUtils.isNotEmpty(getConfig().getCustomPresFields())
				&& StringUtils.isNotEmpty(presentation.getCustomPresValues())) {
			
			String[] fields = getConfig().getCustomPresFields().split("@@@");
			
			String[] values = presentation.getCustomPresValues().split("@@@");
			
			// Make sure that everything is valid (both in existance and in order)
			if (fields.length > 0 && fields.length >= values.length) {
				StringBuilder builder = new StringBuilder();
				
				// Starts empty so the first pair gets no leading break, then becomes <br/> for
				// each later pair.
				String breakTag = "";
				
				for (int x = 0; x < fields.length; x++) {
					
					if (x < values.length) {
						if (StringUtils.isNotEmpty(values[x])) {
							
							builder.append(breakTag);
							
							builder.append(fields[x]);
							builder.append(": ");
							builder.append(values[x]);
							
							breakTag = "<br/>";
							
							hasCustomData = true;
						}
					}
				}
				
				if (builder.length() > 0) {
					customPresFieldsTV.setText(Html.fromHtml(builder.toString().trim()));
				} else {
					customPresFieldsTV.setVisibility(View.GONE);
				}
			}
		}

		// Covers every path that appended nothing, including missing config, missing values or
		// more values than names, by hiding the view.
		if (!hasCustomData) {
			customPresFieldsTV.setVisibility(View.GONE);
		}
	} 
	
	/**
	 * Runs after onCreate and on every return to the screen, so slide downloads, the schedule
	 * reload, the PDF check, the footer rebuild and the player start all repeat each time.
	 */
	@Override
	protected void onResume() {
		
		super.onResume();

		// The high-res count is preferred when nonzero, otherwise the low-res count is used, and
		// the matching download is started; a count of 1 uses the singular word. Example: hires 0
		// and lores 12 give "12 slides" and downloadSlides(false).
		if (presentation.getSlidesCount(false) == 0 && presentation.getSlidesCount(true) == 0) {
			slideCountDisplay.setVisibility(View.GONE);
		} else {
			String suffix = " slides";
			
			int hiresCount = presentation.getSlidesCount(true);
			int loresCount = presentation.getSlidesCount(false);
			
			if (hiresCount != 0) {
				if (hiresCount == 1) {
					suffix = " slide";
				}
				
				slideCountDisplay.setText(hiresCount + suffix);
				
				// Initiate hires slides download
				presentation.downloadSlides(true);
			} else {
				if (loresCount == 1) {
					suffix = " slide";
				}
				
				slideCountDisplay.setText(loresCount + suffix);	
	
				// Initiate lores slides download
				presentation.downloadSlides(false);
			}
		}
		
		// The audio note is appended to whatever text the slide count view holds, even when that
		// view is hidden.
		if (presentation.hasAudio(false) || presentation.hasAudio(true)) {
			slideCountDisplay.append(" ");
			
			slideCountDisplay.append(Html.fromHtml("<font color=\"#00BCEB\">(has audio)</font>"));
		}
		
		presentationManager.update(presentation);
		
		// The loader is closed right after the read; data may come back null.
		ScheduleDataLoader dataLoader = new ScheduleDataLoader(getApplicationContext(), getEventInfo());
		data = dataLoader.getScheduleData(presentation.getId());
		dataLoader.close();
		
		// Setup PDF download
    	if (data != null && StringUtils.isNotEmpty(data.getPdfUrl())) {
    		// Here the file name comes from the token and the URL, unlike onCreate, which names it
    		// from the URL alone; the same wifi rule applies, and an existing file skips
    		// PdfDownloadTask.
    		PdfFileName pdfName = new PdfFileName(
    				data.getPdfToken(), data.getPdfUrl());
    		
    		if (!getSettings().isWifiOnly() || NetworkUtils.isWifiConnected(getApplicationContext())) {
	    		String filename = pdfName.getFileName();
	    		
	    		File folder = Environment.getExternalStoragePublicDirectory( 
						Environment.DIRECTORY_DOWNLOADS);
	            File pdf = new File(folder,filename);
	            
	            if(!pdf.exists()) {
	            	BackgroundExecutor.instance.execute(new PdfDownloadTask(this, pdf));
	            }
    		}
    	}
    	
    	// The footer is rebuilt only when the presentation has a buttons string;
    	// setupFooterButtons removes old icons first, so repeated resumes do not duplicate them.
    	if (StringUtils.isNotEmpty(presentation.getButtons())) {
    		setupFooterButtons();
    	}
    	
    	// Audio in either quality starts PresentationPlayerService with the presentation and event
    	// IDs as extras.
    	if (presentation.hasAudio(true) || presentation.hasAudio(false)) {
    		Intent intent = new Intent(PresentationDisplayActivity.this, PresentationPlayerService.class);
    		intent.putExtra("presentationIdExtra", presentation.getId());
    		intent.putExtra("eventIdExtra", getEventInfo().getEventId());
    		
    		startService(intent);
    	}
		
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		
		// Runs on each pause, not only when the activity exits.
		ImageCacheCleaner.clean();
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Closes the managers opened in onCreate. isFinishing separates a real exit from a destroy
		// caused by a configuration change, and only a real exit posts PresentationEvent on the
		// default EventBus.
		presentationManager.close();
		sponsorManager.close();
		
		if (isFinishing()) {
			EventBus.getDefault().post(new PresentationEvent());
		}
	}
	
	/**
	 * Sets up all the sponsor logos
	 * @param spID The harvester ID of the presentation
	 */
	private void loadSponsors(String spID) {
		// An empty sponsor list collapses the footer to zero height. Otherwise the label uses
		// label 46, or the sponsored_by string as a fallback, and each logo gets wrap-width,
		// full-height params with double_spacer padding on every side but the right.
		List<SponsorData> logos = sponsorManager.getSponsors(spID); 

		if (logos.size() == 0) {
			BookmarkIcon.setHeight(sponsorFooter, 0);
		} else {
			sponsoredByLabel.setText(StringUtils.valueOrDefault(labels.getLabel(46), getString(R.string.sponsored_by)));
			sponsorFooter.setVisibility(View.VISIBLE);
			
			int padding = getResources().getDimensionPixelSize(R.dimen.double_spacer);
			
			for (SponsorData logo : logos) {
				ImageView view = new ImageView(this);
				view.setLayoutParams(new ActionBar.LayoutParams(
	                    ActionBar.LayoutParams.WRAP_CONTENT,
	                    ActionBar.LayoutParams.MATCH_PARENT));	
				
				view.setPadding(padding, padding, 0, padding);
				view.setAdjustViewBounds(true);	
				// setCropToPadding exists only from Jelly Bean (API 16), hence the version check.
				if (DeviceUtils.isJellyBeanOrHigher()) {
					view.setCropToPadding(true);
				}

				sponsorsView.addView(view);
				
				imageLoader.displayImage(view, logo.getSpLogo(), imageOptions);
				
				// Only logos that have a URL are clickable.
				if (StringUtils.isNotEmpty(logo.getSpURL())) {
					view.setOnClickListener(new SponsorClickListener(this, logo));
				}
			}
		}
	}
	
	private void loadPresenters() {
		// Returns presenter ID, PDF token, PDF URL and role for each presenter of this
		// presentation in the current client and event. Rows are ordered by schedulePresenterOrder
		// cast to an integer, then by last name; the cast keeps "10" after "2".
		String query = "select distinct PresenterID, pdfToken, pdfUrl, schedulePresenterRole from PresenterData, ScheduleData where " + 
					   "scheduleData.SchedulePresentationID=? and " + 
				       "scheduleData.SchedulePresenterID = presenterData.PresenterID  " + 
					   "and PresenterData.appClientID = ? and PresenterData.appEventID = ?" +
					   " order by CAST(ScheduleData.schedulePresenterOrder AS INTEGER), PresenterData.presenterLastName";
		try {
			
			// Raw results are string arrays in select order: [0] presenter ID, [1] token, [2] URL,
			// [3] role.
			List<String[]> results = databaseHelper.getDaoFor(PresenterData.class)
					.queryRaw(query, presentation.getId(),
							String.valueOf(EventScribeApplication.getAccountDetails().getAppClientID()),
							String.valueOf(EventScribeApplication.getAccountDetails().getAppEventID()))
					.getResults();
			
			List<PresenterData> presenters = new ArrayList<PresenterData>();
			
			PresenterDataManager manager = new PresenterDataManager(getApplicationContext(), getEventInfo());
			QueryParams queryParams = new QueryParams();
			
			Map<String, PdfFileName> downloadMap = new HashMap<String, PdfFileName>(results.size());
			Map<String, String> roleMap = new HashMap<String, String>(results.size());
			
			// Each row loads the full PresenterData by event and presenter ID; the single
			// queryParams instance is cleared first because it is reused across rows.
			for (String[] vars : results) {
				queryParams.clear();
				queryParams.addEquals("appEventID", getEventInfo().getEventId());
				queryParams.addEquals("presenterID", vars[0]);
				
				PresenterData data = manager.findFirst(queryParams);
				
				// A handout entry is added only when both the token and the URL are non-empty,
				// keyed by presenter ID for addPresenterRows.
				if (StringUtils.isNotEmpty(vars[1]) && StringUtils.isNotEmpty(vars[2])) {
					downloadMap.put(data.getId(), new PdfFileName(vars[1], vars[2]));
				}

				// The schedule role replaces the presenter's role only when non-empty.
				if (StringUtils.isNotEmpty(vars[3])) {
					data.setRole(vars[3]);
				}
				
				presenters.add(data);
			}
			manager.close();
			
			addPresenterRows(presenters, downloadMap);
						    
			// Built only after the presenters load, with the same ordered list used for the rows.
			shareable = new PresentationShareable(presentation, presenters, 
					new PresentationTitleNumberDisplay(getConfig().getPresNumberFormat(), 
							getConfig().hasPresentationNumbers()), 
							getConfig().suppressShareUrl());
			
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Adds a new row to the presenters layout (if there are presenters)
	 */
	private void addPresenterRows(List<PresenterData> presenters, Map<String, PdfFileName> downloadMap) {
		
		// Reused for each row's name and cleared at the top of the loop.
		StringBuilder sb = new StringBuilder();
		
		LayoutInflater inflater = (LayoutInflater) getSystemService(
			      Context.LAYOUT_INFLATER_SERVICE);
		
		EventJson eventJson = getConfig().getEventJson();
		
		// Roles are hidden only when the event JSON and its settings both exist and mark speaker
		// roles as suppressed; a missing JSON shows them.
		boolean hideSpeakerRole = eventJson != null && eventJson.getSettings() != null && 
				eventJson.getSettings().isSpeakerRoleSuppressed();
		
		// Image Options for presenter icons
		DisplayOptionsBuilder builder = new DisplayOptionsBuilder();
			builder.cacheOnDisk(true)
			.cacheInMemory(true);
		
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		
		// Set layout margins
		params.setMargins(0, 10, 0, 10);
		
		boolean hasIcons = false;
		
		List<ImageView> noIcons = new ArrayList<ImageView>();
		
		for (PresenterData presenter : presenters) {

			sb.setLength(0);

			View row = inflater.inflate(R.layout.presentation_presenter_row, null);
			
			row.setOnClickListener(new PresenterClickListener(this, presenter));
			
			TextView presenterName = (TextView) row.findViewById(R.id.row_title_tv);
			// The name line is getFn, a space and getLn, then ", " and getCred when that is
			// non-empty.
			sb.append(presenter.getFn()).append(" ").append(presenter.getLn());
				
			if (StringUtils.isNotEmpty(presenter.getCred())) {
				sb.append(", ").append(presenter.getCred());
			}
			
			presenterName.setText(sb.toString());	
			
			if (StringUtils.isNotEmpty(presenter.getOrg())) {
				TextView org = (TextView) row.findViewById(R.id.row_subhead_tv);
				org.setVisibility(View.VISIBLE);
				org.setText(presenter.getOrg());
			}
			
			RoundedImageView icon = (RoundedImageView) row.findViewById(R.id.row_icon_iv);
				
			// A row without a photo keeps its icon INVISIBLE so its text lines up with rows that
			// have one. If no row has a photo, the loop at the end switches every icon to GONE so
			// no empty column remains.
			if (StringUtils.isNotEmpty(presenter.getPhoto())) {
				imageLoader.displayImage(icon, presenter.getPhoto(), builder.build(),
						new ImageLoadOptions());

				hasIcons = true;
			} else {
				// The layout needs to be preserved
				icon.setVisibility(View.INVISIBLE);
				
				// Track missing icons
				noIcons.add(icon);
			}
			
			ImageView download = (ImageView) row.findViewById(R.id.presenter_handout_iv);
			// The handout icon is clickable only for presenters with an entry in downloadMap;
			// otherwise it stays invisible but keeps its space.
			if (downloadMap.containsKey(presenter.getId())) {
				download.setVisibility(View.VISIBLE);
				
				download.setOnClickListener(new DownloadClickListener(this, downloadMap, presenter));
			} else {
				// The layout needs to be preserved
				download.setVisibility(View.INVISIBLE);
			}
			
			// Role
			if (!hideSpeakerRole) {
				// The role is shown with a trailing colon, and only when non-empty.
				TextView role = (TextView) row.findViewById(R.id.role_tv);
				
				String roleData = presenter.getRole();
				
				if (StringUtils.isNotEmpty(roleData)) {
					role.setText(roleData + ":");
					role.setVisibility(View.VISIBLE);
				}
			}
			
			presenterHolder.addView(row, params);
		}
		
		if (!hasIcons) {
			for (ImageView iv : noIcons) {
				iv.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Creates the icon buttons at the bottom based on the 
	 * buttons field
	 */
	private void setupFooterButtons() {
		// The buttons string is a comma-separated list of icon IDs. Positions 0 and 4 are always
		// overwritten, so it must split into at least five entries.
		LinearLayout holder = (LinearLayout) findViewById(R.id.footer_icons);
		holder.removeAllViews();
		
		String[] iconIds = presentation.getButtons().split(",");	
		
		BookmarkActions bookmarkActions = new BookmarkActions(this);
		
		ActionMenuBuilder builder = new ActionMenuBuilder(this)
				.with(bookmarkActions)
		.with(presentation)
		.with(getEventInfo())
		.with(EventScribeApplication.getAccountDetails())
		.with(shareable)
		.with(data);
		
		// Defaults: position 0 gets "3", and position 4 gets "52" with no low-res slides or "48"
		// otherwise.
		iconIds[0] = "3";
		
		if (presentation.getSlidesCount(false) == 0) {
			iconIds[4] = "52";
		} else {
			iconIds[4] = "48";
		}
		
		// When data has a positive getPscu value, position 0 follows the note count for this
		// presentation: zero keeps "3"; otherwise "64" with empty audio MP3 segments or "63" with
		// them. Position 4 becomes "68" or "67" by whether getPamsu is empty. Example: getPscu
		// "2", one note and empty segments give "64". An SQLException leaves position 0 unchanged.
		if (data != null && StringUtils.isNotEmpty(data.getPscu())
				&& Integer.parseInt(data.getPscu()) > 0)
		{
			try
			{
				HashMap<String, String> columns = new HashMap<String, String>();

				columns.put("appClientID", getAppInfo().getClientID());
				columns.put("appEventID", getAppInfo().getEventID());
				columns.put("notesPresentationID", presentation.getId());
				
				if (NotesCountQuery.count(databaseHelper, columns) == 0)
				{
					iconIds[0] = "3";
				}
				else
				{
					if (StringUtils.isEmpty(data.getPresentationAudioMP3Segments()))
					{
						iconIds[0] = "64";
					}
					else
					{
						iconIds[0] = "63";
					}
				}
			}
			catch (SQLException e)
			{}
			if (StringUtils.isEmpty(data.getPamsu()))
			{
				iconIds[4] = "68";
			}
			else
			{
				iconIds[4] = "67";
			}
		}
		
		// Icons are created in array order; the builder carries the bookmark actions,
		// presentation, event, account, shareable and data.
		for (String iconId : iconIds) {
			View btn = MenuIconManager.getInstance().createIcon(iconId, builder);
			
			holder.addView(btn);
		}		
	}

    @Override
    protected final void setupActionBar() {
        // The action bar shows home, up and the title; the presentations banner is added only when
        // the config enables it.
        actionBar = ActionBarFactory.create(ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_TITLE, getEventInfo());
        
        if (getConfig().showPresAbstractBanner()) {
        	BannerFactory bannerFactory = new BannerFactory(getAppInfo(), getBannerDao(), imageLoader, getImpressionTracker());
        	setBanner(bannerFactory.createBanner("Presentations"));
        }
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.presentation_display, menu);
        return true;
    }

    /** The access level the presentation's slides require. */
    final String getAccessLevel() {
        return presentation.getAccessLevel();
    }

    /** Opens the presentation that a badge names. */
    final void loadPresentation(String presentationId) {
        NavigationHelper.showPresentation(this, presentationId);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // syncNotes starts ManualSyncService and share hands shareable to NavigationHelper; any
        // other item goes to the base class, whose result is returned.
        boolean functional = true;

        if (item.getItemId() == R.id.syncNotes) {
            startService(new Intent(getApplicationContext(), ManualSyncService.class));
        } else if(item.getItemId() == R.id.share) {
        	NavigationHelper.share(this, shareable);
        } else {
            functional = super.onOptionsItemSelected(item);
        }

        return functional;
    }
}
