/*
 * Shows a settings screen as a sectioned recycler list and carries out whichever row the user
 * taps. filterItems builds one of two row sets, chosen by the settingsOption intent extra, and
 * publishResults wraps those rows in a SectionedRecyclerAdapter grouped by section name.
 * onItemClick finds the tapped row by its description text and runs the matching action. Toggle
 * rows carry numbered SettingsToggleListener instances, and dialog choices go through listener
 * classes that call back into the static helpers and saveCalendarOption. Account updates,
 * downloads and the network test report back through EventBus onEvent handlers and
 * NetworkTestListener callbacks, which post their UI work with runOnUiThread.
 */
package com.velnevio.mydefaultpname;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.velnevio.mydefaultpname.account.AccountDao;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.account.AccountErrorEvent;
import com.velnevio.mydefaultpname.account.AccountUpdatedEvent;
import com.velnevio.mydefaultpname.account.AccountUpdaterService;
import com.velnevio.mydefaultpname.account.BasicProfileActivity;
import com.velnevio.mydefaultpname.actionbar.fragments.AsyncFragment;
import com.velnevio.mydefaultpname.actionbar.fragments.DialogFrag;
import com.velnevio.mydefaultpname.actionbar.fragments.NetworkTestListener;
import com.velnevio.mydefaultpname.actionbar.headers.ActionBarHeader;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.banners.BannerFactory;
import com.velnevio.mydefaultpname.base.RecyclerSearchActivity;
import com.velnevio.mydefaultpname.container.ContainerDownloadService;
import com.velnevio.mydefaultpname.database.DatabaseHelper;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.database.dao.apps.AppInfoDao;
import com.velnevio.mydefaultpname.events.DownloadFailureEvent;
import com.velnevio.mydefaultpname.events.DownloadSuccessEvent;
import com.velnevio.mydefaultpname.imageloader.DisplayOptions;
import com.velnevio.mydefaultpname.imageloader.DisplayOptionsBuilder;
import com.velnevio.mydefaultpname.navigation.HamburgerMenu;
import com.velnevio.mydefaultpname.navigation.NavigationHelper;
import com.velnevio.mydefaultpname.personal_summary.PersonalSummaryLauncher;
import com.velnevio.mydefaultpname.recycler.RecyclerAdapterBuilder;
import com.velnevio.mydefaultpname.recycler.SectionedRecyclerAdapter;
import com.velnevio.mydefaultpname.reporting.ReportCounts;
import com.velnevio.mydefaultpname.reporting.ReportingDataDao;
import com.velnevio.mydefaultpname.settings.QualitySettingsStore;
import com.velnevio.mydefaultpname.settings.SettingsInfo;
import com.velnevio.mydefaultpname.settings.SettingsImageBinder;
import com.velnevio.mydefaultpname.settings.SettingsSwitchBinder;
import com.velnevio.mydefaultpname.settings.SettingsTextBinder;
import com.velnevio.mydefaultpname.settings.SettingsSectionProvider;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncDataDao;
import com.velnevio.mydefaultpname.tasks.TaskData;
import com.velnevio.mydefaultpname.tasks.TaskStore;
import com.velnevio.mydefaultpname.tasks.achievements.AchievementStore;
import com.velnevio.mydefaultpname.utils.DeviceUtils;
import com.velnevio.mydefaultpname.utils.EmailUtils;
import com.velnevio.mydefaultpname.utils.IntentFactory;
import com.velnevio.mydefaultpname.utils.ShareUrlBuilder;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.ToastUtils;
import com.velnevio.primraer2016.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * onItemClick matches rows by description text, so two rows with the same text would always run
 * the first matching branch in its if/else chain.
 */
public class SettingsActivity extends RecyclerSearchActivity<SettingsItem> implements NetworkTestListener {
	/**
	 * Created in publishResults; getWrappedPosition turns a list position that counts section
	 * headers back into an index into settingsItems.
	 */
	private SectionedRecyclerAdapter recyclerAdapter = null;
	/**
	 * Headless fragment stored under the tag "asyncFragment"; it is looked up by that tag both
	 * when the test starts and when it ends, so an attached instance is reused rather than added
	 * twice.
	 */
	private AsyncFragment asyncFragment = null;
	private HamburgerMenu hamburgerMenu;
	/**
	 * Holds the unlink-account confirmation so that onPause can dismiss it while it is showing.
	 */
	private AlertDialog alertDialog = null;
	
	// Progress Dialog
	ProgressDialog progressDialog = null;
	
	/**
	 * Opened in onCreate and closed in onDestroy.
	 */
	AccountDao accountHelper = null;
	
	/**
	 * Replaced on every filterItems call; its order is the display order, and onItemClick indexes
	 * into it.
	 */
	ArrayList<SettingsItem> settingsItems = null;
	
	/**
	 * A value of 0 builds the full event list and the hamburger menu; any other value builds the
	 * short six-row list. setupActionBar uses the event banner only when the value is exactly 1,
	 * so a value of 2 gets the short list with the Default banner.
	 */
	public int settingsOption = 0;
	/**
	 * Loaded in onCreate, changed by the menu-mode, calendar and toggle flows, and saved through
	 * settingsStore.
	 */
	SettingsInfo settingsInfo = null;
	DatabaseHelper localStore = null;
	QualitySettingsStore settingsStore = null;
	
	/**
	 * Toggle rows kept as fields; each gets a SettingsToggleListener code: manual sync 1, share
	 * info 2, save audio 3, autoplay 4, retina slides 5, cell download 6.
	 */
	SettingsItem manualSyncItem = null;
	SettingsItem cellDownloadItem = null;
	SettingsItem retinaSlidesItem = null;
	SettingsItem shareInfoItem = null;
	SettingsItem saveAudioItem = null;
	SettingsItem autoPlayItem = null;
	
	// Progress Dialog
	DialogFrag progressFragment = null;
	
	private DisplayOptions imageOptions = new DisplayOptionsBuilder()
		.setCacheEnabled(true)
		.useDefaults().build();
	
	/**
	 * Reset in onNetworkTestStarted, set in onNetworkTestChecked and read in
	 * onNetworkTestFinished, so the callbacks must arrive in that order for the result to match
	 * this run.
	 */
	private boolean networkTestPassed = false;

	// Stores the account details as pending sync data and sends them
	static void syncAccountDetails(SettingsActivity activity) {
		// Builds the record from the application-wide account details, passing two empty strings
		// to getSyncPostData, then saves it and closes the DAO before NavigationHelper.sync
		// receives the same SyncData.
		SyncDataDao syncDao = new SyncDataDao(activity.getApplicationContext(), activity.getEventInfo());
		SyncData syncData = new SyncData();
		syncData.setDataId(EventScribeApplication.getAccountDetails().getAccountID());
		syncData.setDataType("AccountDetails");
		syncData.setPostData(EventScribeApplication.getAccountDetails().getSyncPostData("", ""));
		syncDao.save(syncData);
		syncDao.close();
		NavigationHelper.sync(activity.getApplicationContext(), syncData);
	}

	// Marks the current event's app info as logged out
	static void markLoggedOut(SettingsActivity activity) {
		// Takes the first AppInfo whose eventID matches the current event; if there is none,
		// nothing changes, but the DAO is still closed.
		QueryParams params = new QueryParams();
		params.addEquals("eventID", activity.getEventInfo().getEventId());
		AppInfoDao appInfoDao = new AppInfoDao(EventScribeApplication.getInstance());
		AppInfo appInfo = appInfoDao.findFirst(params);
		if (appInfo != null) {
			appInfo.setLoggedIn(false);
			appInfoDao.update(appInfo);
		}
		appInfoDao.close();
	}

	static void dismissDialogFragment(SettingsActivity activity) {
		// Does nothing when no fragment carries the tag; the cast assumes that whatever holds
		// "dialog" is a DialogFragment.
		Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("dialog");
		if (fragment != null) {
			((DialogFragment) fragment).dismiss();
		}
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
    	// These values are set before super.onCreate, so they are ready if the base class calls
    	// back into this activity, for example through setupActionBar, during its own onCreate.
    	settingsOption = getIntent().getIntExtra("settingsOption", 0);
    	settingsInfo = IntentFactory.loadSettings(this);
    	
    	if (settingsOption == 0) {
    		// hamburgerMenu stays null for any other option; filterItems dereferences it only in
    		// the option-0 branch, and onItemClick checks it for null first.
    		hamburgerMenu = new HamburgerMenu(getConfig().getHamburgerLabels());
    	}
        super.onCreate(savedInstanceState);
    	
    	// These helpers are created only after super.onCreate and are closed in onDestroy.
    	accountHelper = new AccountDao(this);
        localStore = DatabaseHelper.getHelper(this);
        settingsStore = new QualitySettingsStore(this);

        setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void onPause() {
    	// Visible dialogs are dismissed here so they do not outlive the activity window; the
    	// unlink confirmation is not shown again on resume.
    	super.onPause();
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		if (alertDialog != null && alertDialog.isShowing()) {
			alertDialog.dismiss();
		}
    }
    
    @Override
	protected void onDestroy() {
        super.onDestroy();
    	// Closes the helpers opened in onCreate and drops the adapter and list references.
    	accountHelper.close();
    	settingsStore.close();
    	recyclerAdapter = null;
    	settingsItems = null;
    }
    @Override
	protected final CharSequence getScreenTitle() {
        // A hard-coded title, while setupActionBar sets the action bar title from
        // R.string.settings.
        return "Settings";
    }

	@Override
	public final boolean hasSearchBox() {
		return false;
	}
	@Override
	public final boolean hasBookmarkFilter() {
		return false;
	}  
    
    
    
	@Override
	public final List filterItems(CharSequence filterSeq) {
		if (settingsOption == 0) {
		    ArrayList<SettingsItem> sitems = new ArrayList<SettingsItem>();
	    	
	    	// In option 0 the three Technical Support rows are always added first.
	    	SettingsItem item1 = new SettingsItem(this, "Technical Support", getString(R.string.send_app_usage), R.drawable.gemiconupdatedata);
	    	SettingsItem item2 = new SettingsItem(this, "Technical Support", getString(R.string.email_tech_support), R.drawable.gemiconemail);
	    	SettingsItem item3 = new SettingsItem(this, "Technical Support", getString(R.string.check_internet), R.drawable.gemiconupdatedata);
	    	sitems.add(item1);
	    	sitems.add(item2);
	    	sitems.add(item3);
	    	
	    	
			boolean manualSync = EventScribeApplication.getAccountDetails().isManualSyncPref();
			manualSyncItem = new SettingsItem(this, "Download/Upload Properties", getString(R.string.manual_sync), R.drawable.gemiconmanualsynch, manualSync, new SettingsToggleListener(this, 1));

			// The switch shows the inverse of the Wi-Fi-only setting: if isWifiOnly is true, the
			// cell-download switch starts off.
			boolean allowLargeDownloads = !getSettings().isWifiOnly();
			cellDownloadItem = new SettingsItem(this, "Download/Upload Properties", getString(R.string.use_cell_large_files), R.drawable.gemicondownload, allowLargeDownloads, new SettingsToggleListener(this, 6));

			SettingsItem item4 = new SettingsItem(this, "Download/Upload Properties", getString(R.string.download_all_slides), R.drawable.gemicondownload);
			// The label comes from hamburgerMenu.getLabel(2); onItemClick compares against the
			// same label to reset and reload event data.
			SettingsItem item5 = new SettingsItem(this, "Download/Upload Properties", hamburgerMenu.getLabel(2), R.drawable.gemiconupdatedata);
			
			boolean audStor = EventScribeApplication.getAccountDetails().isSaveAudioFiles();
			saveAudioItem = new SettingsItem(this, "Download/Upload Properties", getString(R.string.save_audio_files), R.drawable.gemiconstoreddata, audStor, new SettingsToggleListener(this, 3));
			boolean audPlay = EventScribeApplication.getAccountDetails().isAutoPlayAudio();
			autoPlayItem = new SettingsItem(this, "Download/Upload Properties", getString(R.string.autoplay_premium_content), R.drawable.gemiconmanualsynch, audPlay, new SettingsToggleListener(this, 4));
			
			boolean retinaSlides = getSettings().isRetinaSlidesWhenAvailable();
			retinaSlidesItem = new SettingsItem(this, "Download/Upload Properties", getString(R.string.download_retina_slides), R.drawable.gemiconretina, retinaSlides, new SettingsToggleListener(this, 5));
			
			SettingsItem item7 = new SettingsItem(this, "Download/Upload Properties", getString(R.string.save_favs_calendar), R.drawable.gemiconcalendar);
			SettingsItem item8 = new SettingsItem(this, "Download/Upload Properties", getString(R.string.reset_scavenger_hunt), R.drawable.gemicondownload);
			
			// The calendar row is left out when the config suppresses calendar sync, and the cell
			// row appears only on devices that support cell data.
			if (!getConfig().suppressCalSync()) sitems.add(item7);
			sitems.add(manualSyncItem);
			if (DeviceUtils.supportsCellData()) {
				sitems.add(cellDownloadItem);
			}
			sitems.add(item4);
			sitems.add(retinaSlidesItem);
			
			boolean posters = EventScribeApplication.getConfigInfo().hasPosters();
			// showPosters already includes posters, so the rows appear only when the event has
			// posters and the poster-image setting is non-empty.
			boolean showPosters = posters && StringUtils.isSet(EventScribeApplication.getConfigInfo().getShowPosterImages());

	    	if(posters && showPosters) {
	    		SettingsItem item4b = new SettingsItem(this, "Download/Upload Properties", getString(R.string.download_all_posters), R.drawable.gemicondownload);
	    		SettingsItem item8b = new SettingsItem(this, "Download/Upload Properties", getString(R.string.poster_size), R.drawable.gemiconpostersize);
	    		sitems.add(item4b);
	    		sitems.add(item8b);
	    	}
			
			// Both audio toggles appear together if audio is shown or the poster-audio setting is
			// non-empty.
			boolean posterAudio = getConfig().showAudio() || StringUtils.isSet(getConfig().getPosterAudio());
			if(posterAudio) {
				sitems.add(saveAudioItem);
				sitems.add(autoPlayItem);
			}
			// The reset row appears only for these two account keys, compared without regard to
			// case; the account key must not be null for these calls.
			boolean showResetHunt = EventScribeApplication.getAccountDetails().getAccountKey().equalsIgnoreCase("PPPP1111") || EventScribeApplication.getAccountDetails().getAccountKey().equalsIgnoreCase("VVVV1111");
			if (showResetHunt) sitems.add(item8);
			
			// The event-data refresh row is always the last row of the Download/Upload section.
			sitems.add(item5);
			
			SettingsItem item10 = new SettingsItem(this, "App Properties", getString(R.string.rate_app), R.drawable.gemiconrate);
			SettingsItem item11 = new SettingsItem(this, "App Properties", getString(R.string.about_the_app), R.drawable.gemiconabout);
			sitems.add(item10);
			sitems.add(item11);
			
			
				// The email row and the account-key row use account values as their description
				// text; onItemClick compares against the account key in its last branch to refresh
				// the account.
				SettingsItem item13 = new SettingsItem(this, "User Properties", EventScribeApplication.getAccountDetails().getAccountEmail(), R.drawable.gemiconemail);
				// Only the exact string "1" turns the share switch on; any other value, such as
				// "0", leaves it off.
				boolean shareItem = EventScribeApplication.getAccountDetails().getAccountShareFlag().equals("1");
				shareInfoItem = new SettingsItem(this, "User Properties", getString(R.string.share_my_info), R.drawable.gemiconsocial, shareItem, new SettingsToggleListener(this, 2));
				SettingsItem item15 = new SettingsItem(this, "User Properties", getString(R.string.update_my_registration), R.drawable.gemiconsocial);
				SettingsItem item15a = new SettingsItem(this, "User Properties", hamburgerMenu.getLabel(1), R.drawable.gemiconsocial);
				SettingsItem item14 = new SettingsItem(this, "User Properties", EventScribeApplication.getAccountDetails().getAccountKey(), R.drawable.gemiconpassword);
				SettingsItem item16 = new SettingsItem(this, "User Properties", getString(R.string.unlink_current_account), R.drawable.gemiconmanualsynch);
				SettingsItem item17 = new SettingsItem(this, "User Properties", getString(R.string.manage_content), R.drawable.gemiconstoreddata);
				SettingsItem item18 = new SettingsItem(this, "User Properties", getString(R.string.email_summary_link), R.drawable.gemiconemail);
			
				sitems.add(item17);
				
				// The registration row needs a non-empty create-account style, and the share and
				// profile rows appear only when the config has app users.
				boolean viewEditProfile = StringUtils.isSet(getAppInfo().getEventCreateAccStyle());
				if(viewEditProfile) sitems.add(item15);
				if(getConfig().hasAppUsers()) {
					sitems.add(shareInfoItem);
					sitems.add(item15a);
				}
				sitems.add(item13);
				if (!ShareUrlBuilder.isAmazonBuild()) {
					// Only add account key if not Amazon build
					sitems.add(item14);
				}
				sitems.add(item18);
				// The unlink row is always the last row in option 0.
				sitems.add(item16);
			
			settingsItems = sitems;
		} else {
	    	SettingsItem item10 = new SettingsItem(this, "App Properties", getString(R.string.rate_app), R.drawable.gemiconrate);
	    	SettingsItem item11 = new SettingsItem(this, "App Properties", getString(R.string.about_the_app), R.drawable.gemiconabout);
			// In this branch the retina switch takes its state from settingsInfo, not from
			// getSettings() as in option 0.
			retinaSlidesItem = new SettingsItem(this, "Download/Upload Properties", getString(R.string.download_retina_slides), R.drawable.gemiconretina, settingsInfo.isRetinaSlidesWhenAvailable(), new SettingsToggleListener(this, 5));
			SettingsItem item5 = new SettingsItem(this, "Download/Upload Properties", getString(R.string.update_event_list), R.drawable.gemicondownload);
			SettingsItem item7 = new SettingsItem(this, "User Properties", getString(R.string.save_favs_calendar), R.drawable.gemiconcalendar);
			// The label flips with isContainerJsonTesting: if it is true, the row offers the
			// normal menu, and tapping it sets the flag back to false.
			SettingsItem altScreen = (settingsInfo.isContainerJsonTesting()) ? new SettingsItem(this, "User Properties", getString(R.string.use_normal_menu), R.drawable.gemmoreinfo) : new SettingsItem(this, "User Properties", getString(R.string.use_alternate_menu), R.drawable.gemiconabout);

			ArrayList<SettingsItem> sitems = new ArrayList<SettingsItem>();

			sitems.add(retinaSlidesItem);
			sitems.add(item5);
			sitems.add(item7);
			sitems.add(altScreen);
			sitems.add(item10);
			sitems.add(item11);
			settingsItems = sitems;
		}
		return settingsItems;
	}
    
    @Override
    public final void publishResults(List builderItems) {
        SettingsTextBinder secondaryTextBinder = new SettingsTextBinder();
        SettingsImageBinder imageBinder = new SettingsImageBinder(imageLoader, imageOptions);
        SettingsSwitchBinder switchBinder = new SettingsSwitchBinder();

		RecyclerAdapterBuilder adapterBuilder = new RecyclerAdapterBuilder()
                .setItems(builderItems)
                .setTextBinder(secondaryTextBinder)
                .setItemClickListener(this)
				.setLayoutId(R.layout.settings_recycler_row)
				.setSecondImageBinder(imageBinder)
				.setSwitchBinder(switchBinder);

		recyclerAdapter = new SectionedRecyclerAdapter(this,
				R.layout.settings_recycler_section_header,
				adapterBuilder.create(this),
				0,
				-1);
		SettingsSectionProvider settingsSectionProvider = new SettingsSectionProvider(builderItems);
		// Section boundaries are computed from the same builderItems that the inner adapter
		// displays, so the two stay aligned.
		recyclerAdapter.setSections(settingsSectionProvider.buildSections());

		getRecyclerView().setAdapter(recyclerAdapter);
    }

	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
    	// The position is unwrapped to skip headers, then each branch compares the description
    	// against a localized string or a runtime value; a row that matches nothing does nothing.
    	String desc = settingsItems.get(recyclerAdapter.getWrappedPosition(position)).description;
    	
    	
		if (desc.equals(getString(R.string.download_all_slides))) {
			NavigationHelper.downloadAllSlides(SettingsActivity.this);

			
		} else if (desc.equals(getString(R.string.download_all_posters))) { 
			NavigationHelper.downloadAllPosters(SettingsActivity.this);

		} else if (desc.equals(getString(R.string.update_event_list))) { 
			// Starts the download service with the application context, then shows a progress
			// dialog under the "dialog" tag.
			Intent intent = new Intent(EventScribeApplication.getInstance(), ContainerDownloadService.class);
			EventScribeApplication.getInstance().startService(intent);
			
			showProgressDialog(getString(R.string.downloading));
		} else if (desc.equals(getString(R.string.use_alternate_menu))) { 
			// The flag is saved before the app relaunches, so the relaunched app reads the new
			// menu mode.
			settingsInfo.setContainerJsonTesting(true);
			settingsStore.update(settingsInfo);
			
			NavigationHelper.relaunchApp(SettingsActivity.this);
			
		} else if (desc.equals(getString(R.string.use_normal_menu))) {
			settingsInfo.setContainerJsonTesting(false);
			settingsStore.update(settingsInfo);

			NavigationHelper.relaunchApp(SettingsActivity.this);
			
        } else if (desc.equals(getString(R.string.rate_app))) {
    		// Opens a store page for this package with ACTION_VIEW; the target depends on
    		// ShareUrlBuilder.isAmazonBuild(). Any exception, such as no app handling the URI,
    		// shows an alert instead.
    		try {
				Intent intent = new Intent("android.intent.action.VIEW");
				if (ShareUrlBuilder.isAmazonBuild()) {
					// If an Amazon build, direct user to Amazon App Store.
					intent.setData(Uri.parse("http://www.amazon.com/gp/mas/dl/android?p=" + getPackageName()));
				} else {
					// Otherwise, direct user to Google Play.
					intent.setData(Uri.parse("market://details?id=" + getPackageName()));
				}
				startActivity(intent);
    		} catch (Exception e) {
    			DeviceUtils.showAlert(this, "Android Market Error", getResources().getString(R.string.market_error));
    		}

    		
    		
        } else if (desc.equals(getString(R.string.save_favs_calendar))) {
    		// Option indexes are 0 for no save, 1 for save and 2 for save with alert; the stored
    		// option is preselected, and SettingsChoiceListener handles the choice.
    		CharSequence[] options = {getString(R.string.no_save),getString(R.string.save),getString(R.string.save_and_alert)};
    		
    		AlertDialog.Builder builder = new AlertDialog.Builder(SettingsActivity.this);
    		builder.setTitle(getString(R.string.save_favs_calendar));
    		builder.setSingleChoiceItems(options, settingsInfo.getCalendarFavsOption(), new SettingsChoiceListener(this));
    		builder.show();

        } else if (desc.equals(getString(R.string.about_the_app))) {
			NavigationHelper.showAbout(SettingsActivity.this);


		} else if (hamburgerMenu != null && desc.equals(hamburgerMenu.getLabel(2))) {
			// The event data is reset before the background update starts, and the toast appears
			// between the two calls.
			NavigationHelper.resetEventData(getApplicationContext(), getEventInfo().getEventId());
			Toast.makeText(this, "Event Data is being updated in the background.", Toast.LENGTH_LONG).show();
			NavigationHelper.updateEventData(getApplicationContext(), getEventInfo());
		} else if (desc.equals(getString(R.string.licenses))) {
			Intent intent = new Intent(SettingsActivity.this, MenuActivity.class);
			intent.putExtra("menuId", 15);
			startActivity(intent);
        } else if (hamburgerMenu != null && desc.equals(hamburgerMenu.getLabel(1))) {
        	NavigationHelper.openMyProfile(this);

		} else if (desc.equals(getString(R.string.unlink_current_account))) {
			// Kept in a field so onPause can dismiss it; Yes goes to UnlinkAccountListener, No
			// goes to LogoutCancelListener, and Back cancels it.
			alertDialog = new AlertDialog.Builder(SettingsActivity.this).create();
			alertDialog.setTitle(getString(R.string.unlink_current_account));
			alertDialog.setMessage("This will log you out.  You will have to login again to continue using this app.");
			alertDialog.setCancelable(true);
			alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Yes",  new UnlinkAccountListener(this));
			alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "No",  new LogoutCancelListener(this));
			alertDialog.setIcon(R.drawable.ic_rate_dialog);
	
			alertDialog.show();
		} else if (desc.equals(getString(R.string.send_app_usage))) {
    		
    		
    		// Builds one report payload whose fields are joined in a fixed order with "@@@", so
    		// adding or reordering entries shifts every later field; for example, event "E1",
    		// client "C1" and account "A1" start the payload as "E1@@@C1@@@A1".
    		Toast.makeText(this, "Sending...", Toast.LENGTH_LONG).show();
    		
			AccountDetails accDetails = EventScribeApplication.getAccountDetails();

			SyncData syncData = new SyncData();
			syncData.setAppClientID(accDetails.getAppClientID());
			syncData.setAppEventID(accDetails.getAppEventID());
			syncData.setDataId("No ID for Reporting Data");
			syncData.setDataType("ReportingData");

			// Create DB and report object
			DatabaseHelper database = DatabaseHelper.getHelper(EventScribeApplication.getInstance());
			ReportCounts report = new ReportCounts(accDetails, database);
			
			List<String> items = new ArrayList<String>();
			items.add(accDetails.getAccountEventID());
			items.add(accDetails.getAccountClientID());
			items.add(accDetails.getAccountID());
			items.add(accDetails.getAccountFirstName());
			items.add(accDetails.getAccountLastName());
			items.add(accDetails.getAccountEmail());

			// Reporting rows are read newest first because of the id DESC order.
			ReportingDataDao repHelper = new ReportingDataDao(EventScribeApplication.getInstance());
			QueryParams p = new QueryParams();
			p.selectAll();
			p.setOrderBy("id DESC");
						
			// Rows are joined with "<br/>", and any "@@@" inside them becomes a space so one row
			// cannot split the outer payload into extra fields.
			items.add(TextUtils.join("<br/>",repHelper.find(p)).replace("@@@", " "));
			repHelper.close();
			items.add(report.countSlideViews() + "");
			items.add(report.getTotalElapsedSeconds() + "");
			items.add(report.countPresentationViews() + "");
			items.add(report.countSlideFiles() + "");
			items.add("" + Build.VERSION.RELEASE);
			items.add(report.countNotes() + "");
			items.add("Android");
			items.add(ReportCounts.getPhoneKind() + "");
			items.add(Build.MANUFACTURER);
			items.add(report.countCoords() + "");
			items.add(Build.VERSION.SDK_INT + "");
			items.add(report.countExhibitorViews() + "");
			items.add(report.countPosterDownloads() +"");
			items.add(report.countPosterBookmarks() +"");
			items.add(report.countPosters() +"");
			items.add(report.countPosterViews() +"");
			// An empty string still takes up a field, which keeps the fields after it in place.
			items.add(new StringBuilder().toString());
			items.add(report.countAdClicks() +"");
			
			syncData.setPostData(TextUtils.join("@@@", items));

			// The database helper is closed before the sync starts; the toast texts report success
			// or failure.
			database.close();
			NavigationHelper.syncWithToast(getApplicationContext(), syncData, "Usage Data has been sent", "Usage Data could not be sent at this time.");
		} else if (desc.equals(getString(R.string.email_tech_support))) {
			String subject = "Tech Support Email - " + getString(R.string.app_name_short);

			String[] emailAddress = new String[1];
			emailAddress[0] = "support@helpdesk.example";
    		String emailBody = "<br/><br/><br/><br/><br/>Name: %s %s <br/>Account ID: %s <br/>Client ID: %s <br/>Event ID: %s <br/>Event Name: %s";
    		// The six %s placeholders are filled in order: first name, last name, account ID,
    		// client ID, event ID and event name, after several leading HTML line breaks.
    		String body = String.format(emailBody, 
    				EventScribeApplication.getAccountDetails().getAccountFirstName(), 
    				EventScribeApplication.getAccountDetails().getAccountLastName(), 
    				EventScribeApplication.getAccountDetails().getAccountID(), 
    				EventScribeApplication.getAccountDetails().getAppClientID(), 
    				EventScribeApplication.getAccountDetails().getAppEventID(),
    				getEventInfo().getApp().getEventName());

			EmailUtils.sendEmail(this, subject, body, emailAddress);

		} else if (desc.equals(getString(R.string.check_internet))) {
			// Reuses an attached test fragment so a second tap does not start a second test;
			// progress comes back through the three NetworkTestListener callbacks.
			FragmentManager fm = getSupportFragmentManager();
			asyncFragment = (AsyncFragment) fm.findFragmentByTag("asyncFragment");
			if (asyncFragment == null) {
				asyncFragment = new AsyncFragment();
				fm.beginTransaction().add(asyncFragment, "asyncFragment").commit();
			}

        } else if (desc.equals(getString(R.string.update_my_registration))) {
        	Intent intent = new Intent(SettingsActivity.this, BasicProfileActivity.class);
        	// Passes justFinish=true to BasicProfileActivity.
        	intent.putExtra("justFinish", true);
        	startActivity(intent);

		} else if (desc.equals(getString(R.string.manage_content))) {
			NavigationHelper.manageContent(SettingsActivity.this, getEventInfo().getEventId());

		} else if (desc.equals(getString(R.string.email_summary_link))) {
			PersonalSummaryLauncher.sendSummaryLink(this, getEventInfo());
			
		} else if (desc.equals(getString(R.string.reset_scavenger_hunt))) {
			resetScavengerHunt();
		} else if (desc.equals(getString(R.string.poster_size))) {
			// The stored quality string sets the preselected index: "2400" gives 1, "3200" gives
			// 2, and anything else, including null, gives 0. Calling equals on the literal means a
			// null value causes no exception.
			CharSequence[] options = {getString(R.string.medium), getString(R.string.large), getString(R.string.jumbo)};

			AlertDialog.Builder builder = new AlertDialog.Builder(SettingsActivity.this);
			builder.setTitle(getString(R.string.poster_size));

			int dpi = 0;
			String userDpi = EventScribeApplication.getAccountDetails().getPosterQuality();
			if("2400".equals(userDpi)) {
				dpi = 1;
			} else if("3200".equals(userDpi)) {
				dpi = 2;
			}
			builder.setSingleChoiceItems(options, dpi, new PosterQualityListener(this));
			builder.show();
		} else if (EventScribeApplication.getAccountDetails() != null && desc.equals(EventScribeApplication.getAccountDetails().getAccountKey())) {
			showProgressDialog(getString(R.string.updating_account));
			progressFragment.setCancelable(false);
			startService(AccountUpdaterService.createIntent(this, EventScribeApplication.getAccountDetails()));
		}
	}

	final void saveCalendarOption(int option) {
		// Also marks the calendar option as set, saves it, and publishes the same settings object
		// to the application.
		settingsInfo.setCalendarFavsOption(option);

		settingsInfo.setCalendarOptionSet(true);
		settingsStore.update(settingsInfo);
		EventScribeApplication.setSettingsInfo(settingsInfo);
	}

	private void resetScavengerHunt() {
		// For every task of the current event, scanned is reset to "0" and any linked achievement
		// is deleted; with no tasks, the method only closes both stores and shows the toast.
		AchievementStore achStore = new AchievementStore(getApplicationContext(), getEventInfo());
		TaskStore taskStore = new TaskStore(getApplicationContext(), getEventInfo()); 
		
		QueryParams params = new QueryParams();
		params.addEquals("appEventID", getEventInfo().getEventId());
		
		List<TaskData> sData = taskStore.find(params);

		for (TaskData sd : sData) {
			sd.setScanned("0");
			taskStore.save(sd);
			if (sd.getAchievement() != null) { achStore.delete(sd.getAchievement()); }
		}
		taskStore.close();
		achStore.close();
		
		ToastUtils.show(this, getString(R.string.scavenger_hunt_has_reset));
	}
	
    @Override
    protected final void setupActionBar() {
    	
    	// settingsOption 1 takes the banner from the container info; every other value uses the
    	// app's default banner with impression tracking.
    	actionBar = new ActionBarHeader(getEventInfo());
		actionBar.setTitle(getResources().getString(R.string.settings));
		setBanner((settingsOption == 1) 
    			? new BannerFactory(EventScribeApplication.getContainerInfo(), imageLoader).createBanner("Event")
    			: new BannerFactory(getAppInfo(), getBannerDao(), imageLoader, getImpressionTracker()).createBanner("Default"));
	}
    
    
    
    // Handle async tasks
	@Override
	public final void onNetworkTestStarted() {
		// Setup for testing
		networkTestPassed = false;
		// Clears any earlier result so a leftover pass cannot carry into this run.
		Toast.makeText(this, "Testing internet...", Toast.LENGTH_SHORT).show();
	}
	@Override
	public final void onNetworkTestChecked() {
		// Do the testing
		networkTestPassed = ShareUrlBuilder.isOnline(getApplicationContext());
	}
	@Override
	public final void onNetworkTestFinished() {
		// Tear down from testing
		String results = (networkTestPassed) ? "Network connection test passed." : "Network connection test failed.  Please check your internet connection by going to a web page with your web browser.  If it is working please restart the app.";

		// The result dialog cannot be cancelled, so it closes only through the OK button's
		// DismissDialogListener.
		AlertDialog resultDialog = new AlertDialog.Builder(SettingsActivity.this).create();
		resultDialog.setTitle("Technical Support");
		resultDialog.setMessage(results);
		resultDialog.setCancelable(false);
		resultDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DismissDialogListener(this));

		resultDialog.show();
		
		// Removing the fragment after the test means the next tap adds a fresh one rather than
		// reusing this one.
		FragmentManager fm = getSupportFragmentManager();
		asyncFragment = (AsyncFragment) fm.findFragmentByTag("asyncFragment");
		if (asyncFragment != null) {
			fm.beginTransaction().remove(asyncFragment).commit();
		}
	}
	
	
	
	// Progress Dialog
	private void showProgressDialog(String message) {
		// Each call replaces the progressFragment reference with a new dialog under the "dialog"
		// tag.
		progressFragment = DialogFrag.newInstance(message);
		progressFragment.show(getSupportFragmentManager(), "dialog");
	}
	
	// Events
	public void onEvent(AccountUpdatedEvent event) {
		// EventBus onEvent handlers run on the posting thread, which need not be the UI thread, so
		// UI work is posted with runOnUiThread.
		runOnUiThread(new AccountUpdatedTask(this));
	}
	public void onEvent(AccountErrorEvent event) {
		runOnUiThread(new AccountUpdateFailedTask(this));
	}
	
	@Override
	public void onEvent(DownloadSuccessEvent event) {
		// Only requestId -100 is handled here: its delivery to later subscribers is cancelled, but
		// super.onEvent still runs for every event, including that one.
		if (event.getRequestId() == -100) {
			EventBus.getDefault().cancelEventDelivery(event);
			runOnUiThread(new AccountSuccessTask(this));
		}
		super.onEvent(event);
	}

	public void onEvent(DownloadFailureEvent event) {
		// Unlike the success handler, this one does not pass any failure event on to a superclass
		// handler.
		if (event.getRequestId() == -100) {
			EventBus.getDefault().cancelEventDelivery(event);
			runOnUiThread(new DownloadErrorTask(this));
		}
	}

	// Saving to the calendar needs the calendar permissions first
	static void onCalendarOptionSelected(SettingsActivity activity, int option) {
		// Option 0 (no save) is stored right away; options 1 and 2 first request read and write
		// calendar permission, and CalendarPermissionCallback carries the chosen option.
		if (option == 0) {
			activity.saveCalendarOption(option);
		} else {
			CalendarPermissionCallback callback = new CalendarPermissionCallback(activity, option);
			activity.requestAppPermissions(new String[]{Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR}, callback);
		}
	}
	
}
