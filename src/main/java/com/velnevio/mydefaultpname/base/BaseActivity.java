package com.velnevio.mydefaultpname.base;

import android.app.ActionBar;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.actionbar.headers.ActionBarHeader;
import com.velnevio.mydefaultpname.actionbar.title.ActionBarFactory;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.banners.BannerConfig;
import com.velnevio.mydefaultpname.banners.BannerDao;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.container.ContainerInfo;
import com.velnevio.mydefaultpname.database.DatabaseHelper;
import com.velnevio.mydefaultpname.imageloader.ImageLoader;
import com.velnevio.mydefaultpname.navigation.NavigationDataFactory;
import com.velnevio.mydefaultpname.permissions.PermissionCallback;
import com.velnevio.mydefaultpname.settings.SettingsInfo;
import com.velnevio.mydefaultpname.tiles.ImpressionTracker;
import com.velnevio.mydefaultpname.utils.DeviceUtils;
import com.velnevio.mydefaultpname.utils.ToastUtils;
import com.velnevio.primraer2016.R;

import de.greenrobot.event.EventBus;

/**
 * Base of the app's screens: the loaded event's data, images and permission requests.
 */
public abstract class BaseActivity extends FragmentActivity {

	/**
	 * Set in onCreate, before a subclass's own onCreate code runs after its super call.
	 */
	public ImageLoader imageLoader = null;

	// the title bar, which screens title (or replace) in the setup hooks that onPostCreate runs
	protected ActionBarHeader actionBar = null;
	private BannerDao bannerDao = null;
	protected final NavigationDataFactory navigationDataFactory = new NavigationDataFactory();

	private PermissionCallback permissionCallback = null;
	/** The home screens (a new grid) and the poster screen (its audio's errors) hear the EventBus while they live. */
	protected boolean hearsEvents = false;

	/** The database, open while the screen lives. */
	protected DatabaseHelper databaseHelper = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		imageLoader = ImageLoader.getInstance(this);
		// Closed in onDestroy, so it is open for the screen's whole life.
		databaseHelper = DatabaseHelper.getHelper(this);
	}

	/** Runs the screen's setup hooks once its content is set. */
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Runs after the subclass's onCreate has set the content, so the hooks find their views.
		skipDefaultSetup();
		// hearsEvents must be set before this and stay as it is, because onDestroy unregisters by
		// the same flag.
		if (hearsEvents) {
			EventBus.getDefault().register(this);
		}
	}

	/** The title bar and the screen's setup hooks; the full-screen sponsor screen has none. */
	protected void skipDefaultSetup() {
		// The bar exists before the hooks so they can title it; attach comes only after every
		// hook.
		actionBar = ActionBarFactory.create(ActionBar.DISPLAY_SHOW_CUSTOM, getConference());
		configure();
		configureLayout();
		setupActionBar();
		initActionBar();
		setupToolbar();
		setupViews();
		updateTitle();
		setupHeader();
		actionBar.attach(this);
	}

	protected void configure() {
	}

	protected void setupActionBar() {
	}

	/** The home screens' title bar and header banner. */
	protected void initActionBar() {
	}

	protected void setupToolbar() {
	}

	protected void setupViews() {
	}

	protected void updateTitle() {
	}

	protected void configureLayout() {
	}

	/** The title bar and header banner of the list screens. */
	protected void setupHeader() {
	}

	/** A hook for screens that load their content themselves. */
	protected void loadContent() {
	}

	public ConfigInfo getConfig() {
		return EventScribeApplication.getConfigInfo();
	}

	/** The loaded event; null on the container's screens, before an event is chosen. */
	public Conference getConference() {
		// Null while no app info is loaded.
		return getAppInfo() == null ? null : Conference.getConference(getAppInfo().getEventID());
	}

	public Conference getEventInfo() {
		return getConference();
	}

	public AppInfo getAppInfo() {
		return EventScribeApplication.getAppInfo();
	}

	public SettingsInfo getSettings() {
		return EventScribeApplication.getSettingsInfo();
	}

	/** Asks for the permissions the app lacks, then tells the callback. */
	public void requestAppPermissions(String[] permissions, PermissionCallback callback) {
		for (String permission : permissions) {
			// One missing permission is enough to ask for the whole list again.
			if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
				// Only the latest callback is kept; a second request before the answer replaces
				// the first.
				permissionCallback = callback;
				ActivityCompat.requestPermissions(this, permissions, callback.getRequestCode());
				return;
			}
		}
		// Everything already granted: no dialog, and the callback hears at once.
		callback.onGranted();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		PermissionCallback callback = permissionCallback;
		// Results for another request code, or after the callback was answered, are ignored.
		if (callback == null || callback.getRequestCode() != requestCode) {
			return;
		}
		// Cleared before the callback runs, so a callback that asks again keeps its new request.
		permissionCallback = null;
		// An empty result, as when the request is cancelled, counts as denied.
		boolean granted = grantResults.length > 0;
		for (int result : grantResults) {
			granted &= result == PackageManager.PERMISSION_GRANTED;
		}
		if (granted) {
			callback.onGranted();
		} else {
			callback.onDenied();
		}
	}

	// Shared screen parts: the up arrow, ButterKnife layouts and the header banner.

	/** The up arrow of the action bar leaves the screen. */
	@Override
	public boolean onNavigateUp() {
		finish();
		return true;
	}

	/** Shows the layout and binds its views to the screen's {@code @Bind} fields. */
	protected void setContentLayout(int layoutResID) {
		setContentView(layoutResID);
		ButterKnife.bind(this);
	}

	protected BannerDao getBannerDao() {
		// Made on first use; onDestroy closes it only if it was made.
		if (bannerDao == null) {
			bannerDao = new BannerDao(this);
		}
		return bannerDao;
	}

	public ImpressionTracker getImpressionTracker() {
		// A new tracker on every call.
		return new ImpressionTracker(getAppInfo());
	}

	/** Binds the banner into the screen's banner slot, when its layout has one. */
	protected void setBanner(BannerConfig banner) {
		// Layouts without banner_iv simply show no banner.
		ImageView slot = (ImageView) findViewById(R.id.banner_iv);
		if (slot != null) {
			banner.bind(slot);
		}
	}

	// Exhibitors and More Info: the list screens' title hook.

	protected CharSequence getTitleText() {
		return null;
	}

	public ContainerInfo getContainerInfo() {
		return EventScribeApplication.getContainerInfo();
	}

	public ImageLoader getImageLoader() {
		return imageLoader;
	}

	public void showMessage(String message) {
		ToastUtils.show(this, message);
	}

	@Override
	protected void onDestroy() {
		// Unregistered before super.onDestroy, so no event reaches a destroyed screen.
		if (hearsEvents) {
			EventBus.getDefault().unregister(this);
		}
		super.onDestroy();
		if (bannerDao != null) {
			bannerDao.close();
		}
		databaseHelper.close();
	}

	// Alert dialogs.

	public void showError(String message) {
		DeviceUtils.showAlert(this, getString(R.string.error), message);
	}

	public void showMessage(String title, String message) {
		DeviceUtils.showAlert(this, title, message);
	}

	/** Tells the user that the event's data could not be read; list filters call it from their background work. */
	protected void showDatabaseError() {
		// Toasts must be shown on the main thread, so the message is posted there.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ToastUtils.show(BaseActivity.this, "The event's data could not be read.");
			}
		});
	}
}
