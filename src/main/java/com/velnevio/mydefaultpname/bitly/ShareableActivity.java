/*
 * Share popup activity. It reads a Shareable from the launching intent, looks up its stored bitly
 * data by data id, data type and event id, and shows or hides the tweet, Facebook, email and
 * photo-roll buttons according to what the shareable offers. The static helpers, used by the click
 * listeners, either copy the share file into the public pictures folder or hand it to a chooser
 * through a FileProvider URI that points at a copy in the cache. After starting the chooser, share
 * finishes the activity.
 */
package com.velnevio.mydefaultpname.bitly;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.Toast;

import com.velnevio.mydefaultpname.utils.FileUtils;
import com.velnevio.primraer2016.R;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

/**
 * Display share options.
 */
public class ShareableActivity extends Activity {
		
	/** The shareable object */
	Shareable shareable = null;
	
	int pendingCount = 0;
	
	/**
	 * Copy the file into the public pictures directory and let the media scanner index the copy.
	 */
	static void saveToPictures(ShareableActivity activity, File file) throws IOException {
		File picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		// The destination name is this timestamp followed by whatever FileUtils.getExtension
		// returns for the source path.
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
		File destination = new File(picturesDir, timeStamp + FileUtils.getExtension(file.getAbsolutePath()));
		FileUtils.copyFile(file, destination);
		// The scan broadcast asks the media scanner to index the new copy in public storage.
		Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		scanIntent.setData(Uri.fromFile(destination));
		activity.sendBroadcast(scanIntent);
	}
	
	/**
	 * Start a chooser for the given share intent, or for a generic send intent when none is given,
	 * attaching the share file through the FileProvider once it is copied. Finishes the activity afterwards.
	 */
	static void share(ShareableActivity activity, String text, Intent intent, String chooserTitle, boolean isFacebookShare) {
		File shareFile = activity.shareable.getShareFile();
		if (intent == null) {
			Intent sendIntent = new Intent(Intent.ACTION_SEND);
			sendIntent.setAction(Intent.ACTION_SEND);
			sendIntent.setType("*/*");
			sendIntent.putExtra(Intent.EXTRA_TEXT, text);
			if (shareFile != null) {
				// The share file is copied under images/ in the app cache, and the URI is built
				// for that copy. Its authority is the package name plus .fileprovider, so the
				// provider configuration must cover this cache path.
				File cachedFile = new File(activity.getCacheDir(), "images/" + shareFile.getName());
				FileUtils.createParentDirs(cachedFile);
				try {
					FileUtils.copyFile(shareFile, cachedFile);
					Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", cachedFile);
					// FLAG_GRANT_READ_URI_PERMISSION lets the receiving app read the content URI.
					sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
					sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
				} catch (IOException e) {
				}
			}
			activity.startActivity(Intent.createChooser(sendIntent, chooserTitle));
		} else {
			// A null text leaves any EXTRA_TEXT already on the supplied intent unchanged.
			if (text != null) {
				intent.putExtra(Intent.EXTRA_TEXT, text);
			}
			// For a Facebook share without a Facebook image, the text also goes into title and
			// subject, and no file is attached even if one exists.
			if (isFacebookShare && !activity.shareable.hasFacebookImage()) {
				intent.putExtra(Intent.EXTRA_TITLE, text);
				intent.putExtra(Intent.EXTRA_SUBJECT, text);
			} else if (shareFile != null) {
				File cachedFile = new File(activity.getCacheDir(), "images/" + shareFile.getName());
				FileUtils.createParentDirs(cachedFile);
				try {
					FileUtils.copyFile(shareFile, cachedFile);
					Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", cachedFile);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
					intent.putExtra(Intent.EXTRA_STREAM, uri);
				} catch (IOException e) {
				}
			}
			activity.startActivity(Intent.createChooser(intent, chooserTitle));
		}
		// The popup closes right after the chooser is launched, and the chooser runs as its own
		// activity.
		activity.finish();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The launching intent must carry a Shareable under the key shareable, because the lines
		// that follow use it directly.
		this.shareable = (Shareable) this.getIntent().getSerializableExtra("shareable");
		
		setContentView(R.layout.share_popup);
		
		// A data type of notAvailable skips the bitly lookup entirely, so the shareable keeps
		// whatever bitly data it arrived with.
		if (!shareable.getDataType().equals("notAvailable")) {
			BitlyDao bitlyDao = new BitlyDao(ShareableActivity.this.getApplicationContext());
			HashMap<String, String> conditions = new HashMap<String, String>();
			conditions.put("dataId", shareable.getDataId());
			conditions.put("dataType", shareable.getDataType());
			conditions.put("appEventID", shareable.getAppEventId());
			
			try {
				BitlyData bitlyData = bitlyDao.findBitlyData(conditions);
				
				// A missing row and a query failure show the same toast, and the buttons are set
				// up either way.
				if (bitlyData == null) {
					Toast.makeText(ShareableActivity.this, "No bitly URL available.", Toast.LENGTH_LONG).show();
				} else {
					this.shareable.setBitlyData(bitlyData);
				}				
			} catch (SQLException e) {
				Toast.makeText(ShareableActivity.this, "No bitly URL available.", Toast.LENGTH_LONG).show();
			}
			
			// Closing the DAO closes the database helper it obtained in its constructor.
			bitlyDao.close();
		}
		
		// 
		// Tweet Button.
		// Initial Visibility: Visible only if link exists.
		// 
		if (this.shareable.getTweetExtra() != null) {
			findViewById(R.id.tweet).setOnClickListener(new TweetClickListener(this));
		} else {
			findViewById(R.id.tweet).setVisibility(View.GONE);
		}
		
		// 
		// Facebook Button.
		// Initial Visibility: Visible only if link or image exists.
		// 
		if (this.shareable.getFacebookExtra() != null || this.shareable.hasFacebookImage()) {
			findViewById(R.id.facebook).setOnClickListener(new FacebookClickListener(this));
		} else {
			findViewById(R.id.facebook).setVisibility(View.GONE);
		}

		// 
		// Email Button.
		// Initial Visibility: Always visible.
		// 
		findViewById(R.id.email).setOnClickListener(new EmailClickListener(this));
		
		// 
		// Photo Roll Button.
		// Initial Visibility: Visible only if the shareable has a photo roll.
		// 
		if (this.shareable.hasPhotoRoll()) {
			View photoroll = findViewById(R.id.photoroll);
			photoroll.setVisibility(View.VISIBLE);
			// On click, the listener starts a background task for the share file, or shows an
			// image-unavailable toast when the file is null.
			photoroll.setOnClickListener(new PhotoRollClickListener(this));
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
}
