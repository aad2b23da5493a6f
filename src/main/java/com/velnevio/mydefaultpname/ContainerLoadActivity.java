package com.velnevio.mydefaultpname;

import android.Manifest;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;

import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.banners.HeaderBannerJson;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.container.ContainerInfo;
import com.velnevio.mydefaultpname.container.ContainerXmlHandler;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.database.dao.apps.AppInfoDao;
import com.velnevio.mydefaultpname.imageloader.DisplayOptions;
import com.velnevio.mydefaultpname.imageloader.ImageCacheCleaner;
import com.velnevio.mydefaultpname.utils.PreferenceStore;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.primraer2016.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.xml.sax.helpers.DefaultHandler;

/**
 * The launcher: loads the container's event list and art, then starts the event app, or lets the
 * user choose the event when the container holds several.
 */
public class ContainerLoadActivity extends BaseActivity {

	/**
	 * %s takes the app's package name.
	 */
	public static final String CONTAINER_URL = "https://www.conference-app.example/app/containers/containerApps2016-01.asp?ContainerID=%s";

	/** How long the load may take before the app starts on what it has. */
	private static final long LOAD_TIMEOUT = 30000;

	/**
	 * Static and replaced in each onCreate, so it belongs to the latest instance.
	 */
	static Handler handler = null;
	final Runnable timeoutRunnable = new ContainerLoadTimeout(this);
	AsyncTask loadTask = null;
	/** The feeds fetched when Wi-Fi is on, each with its parser. */
	final Map<String, DefaultHandler> pendingDownloads = new HashMap<String, DefaultHandler>();
	ContainerInfo container = null;
	List<AppInfo> apps = null;

	private ProgressBar progress = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.container_load);
		progress = (ProgressBar) findViewById(R.id.progress);
		handler = new Handler();
		// The container feed is keyed by its URL for this package, with ContainerXmlHandler as its
		// parser.
		pendingDownloads.put(String.format(CONTAINER_URL, getPackageName()), new ContainerXmlHandler(this));
		// The load starts whether or not storage is granted.
		requestAppPermissions(new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, new ContainerLoadCallback(this));
	}

	void onPermissionGranted() {
		startLoad();
	}

	/** Files then go to the app's own storage. */
	void onPermissionDenied() {
		startLoad();
	}

	private void startLoad() {
		// The timeout is armed before the task starts, so a stalled load still leads on after 30
		// s.
		handler.postDelayed(timeoutRunnable, LOAD_TIMEOUT);
		loadTask = new ContainerLoadTask(this).execute();
	}

	ContainerInfo loadContainer() {
		// Emptied first so the container returned isn't an earlier cached one.
		EventScribeApplication.clearCache();
		return EventScribeApplication.getContainerInfo();
	}

	List<AppInfo> loadApps() {
		AppInfoDao dao = new AppInfoDao(this);
		List<AppInfo> list = dao.find(new QueryParams());
		dao.close();
		return list;
	}

	/** Adds the image URLs of the container's JSON; JSON that can't be read is shown. */
	void addJsonImageUrls(List<String> urls, String json) {
		try {
			// The toast goes through runOnUiThread, so this may be called from the load task.
			addUrls(urls, JsonParser.parseString(json));
		} catch (JsonSyntaxException e) {
			runOnUiThread(new InvalidJsonToast(this, e));
		}
	}

	/** Adds the image URLs of the event's banner JSON. */
	static void addBannerUrls(List<String> urls, String json) {
		HeaderBannerJson banners = HeaderBannerJson.parse(json);
		// When parse gives null, no URLs are added.
		if (banners != null) {
			banners.addImageUrls(urls);
		}
	}

	/**
	 * Walks the whole tree and takes every string that starts with "http", in document order and
	 * with duplicates. JSON nulls are skipped. For example, an array holding a string that begins
	 * "https", the number 5 and an object whose value is "none" adds only that string.
	 */
	private static void addUrls(List<String> urls, JsonElement element) {
		if (element.isJsonArray()) {
			for (JsonElement e : element.getAsJsonArray()) {
				addUrls(urls, e);
			}
		} else if (element.isJsonObject()) {
			for (Entry<String, JsonElement> e : element.getAsJsonObject().entrySet()) {
				addUrls(urls, e.getValue());
			}
		} else if (element.isJsonPrimitive() && element.getAsString().startsWith("http")) {
			urls.add(element.getAsString());
		}
	}

	void enableBuckets() {
	}

	void preloadImage(String url, DisplayOptions options) {
		// Null or empty URLs are skipped.
		if (StringUtils.isNotEmpty(url)) {
			imageLoader.loadImage(url, options, new ContainerImageLoadListener(this));
		}
	}

	/**
	 * Posted to the UI thread so it can be called from the load task.
	 */
	void setProgressIndeterminate() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				progress.setIndeterminate(true);
			}
		});
	}

	/**
	 * True for an empty list; empty URLs don't count as missing.
	 */
	static boolean areImagesCached(List<String> urls) {
		for (String url : urls) {
			if (StringUtils.isNotEmpty(url) && ImageCacheCleaner.getCachedFile(url) == null) {
				return false;
			}
		}
		return true;
	}

	/** Starts the chosen event's app, or the only one. */
	void launchApp() {
		// Loaded here if the load task hasn't set the list.
		if (apps == null) {
			apps = loadApps();
		}
		String eventId = getIntent().getStringExtra("containerEventIdExtra");
		AppInfo chosen = null;
		for (AppInfo app : apps) {
			// Takes the first event, then any whose ID matches the extra. With no extra or no
			// match, the first stays; with several matches, the last wins.
			if (chosen == null || app.getEventID().equals(eventId)) {
				chosen = app;
			}
		}
		// No events are stored at all.
		if (chosen == null) {
			showLoadError();
			return;
		}
		// The chosen event's IDs are stored before the cache is cleared and the splash screen
		// starts.
		PreferenceStore.putString("loadedEventID", chosen.getEventID());
		PreferenceStore.putString("loadedClientID", chosen.getClientID());
		EventScribeApplication.clearCache();
		startActivity(new Intent(this, SplashActivity.class));
		// Finishing keeps Back from returning to the load screen.
		finish();
	}

	void showLoadError() {
		progress.setVisibility(View.GONE);
		findViewById(R.id.loadError).setVisibility(View.VISIBLE);
	}
}
