package com.velnevio.mydefaultpname;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.primraer2016.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The container's event list. When its events are grouped in buckets, the buckets come first and a bucket
 * shows its events, with a button back to the buckets. Its settings button opens the event list settings.
 */
public class BucketListActivity extends ContainerSelectActivity {

	/** The events of each bucket, while the buckets are shown. */
	private final Map<String, List<AppInfo>> buckets = new LinkedHashMap<String, List<AppInfo>>();
	/**
	 * Decides whether a tap opens a bucket or starts an event.
	 */
	private boolean showingBuckets = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		boolean bucketed = false;
		for (AppInfo app : apps) {
			// Events with no bucket go under "Other Events".
			String bucket = StringUtils.isNotEmpty(app.getEventBucket()) ? app.getEventBucket() : "Other Events";
			// Buckets are shown only if some event has a real bucket; if all fall in "Other
			// Events", the plain event list stays.
			bucketed |= !"Other Events".equals(bucket);
			if (!buckets.containsKey(bucket)) {
				buckets.put(bucket, new ArrayList<AppInfo>());
			}
			buckets.get(bucket).add(app);
		}
		findViewById(R.id.settingsBtn).setOnClickListener(new BucketListClickListener(this));
		findViewById(R.id.bucketsBtn).setOnClickListener(new BucketListButtonListener(this));
		if (bucketed) {
			showBuckets(this);
		}
	}

	/**
	 * The back button is hidden here because only a bucket's events need it.
	 */
	static void showBuckets(BucketListActivity activity) {
		activity.showingBuckets = true;
		activity.showList(new ArrayList<String>(activity.buckets.keySet()));
		activity.findViewById(R.id.bucketsBtn).setVisibility(View.GONE);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (!showingBuckets) {
			super.onItemClick(parent, view, position, id);
			return;
		}
		showingBuckets = false;
		// The LinkedHashMap keeps insertion order, so the tapped position in the bucket names
		// matches the same index in values().
		showApps(new ArrayList<List<AppInfo>>(buckets.values()).get(position));
		findViewById(R.id.bucketsBtn).setVisibility(View.VISIBLE);
	}

	/**
	 * settingsOption 1 opens the event list settings.
	 */
	public void gotoSettings(View v) {
		startActivity(new Intent(this, SettingsActivity.class).putExtra("settingsOption", 1));
	}
}
