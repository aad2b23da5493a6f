/*
 * Background task that prepares the container screen. When Wi‑Fi is active it first downloads the
 * activity's pending files, then loads the container and its apps, queues every splash, banner and
 * menu image for preloading, and waits until all of them are cached. On the UI thread the integer
 * result picks one of three outcomes: launch the app, open the bucket list, or show a load error.
 * The task writes the container and the apps back into the activity, and the activity's timeout
 * runnable cancels the task through loadTask.
 */
package com.velnevio.mydefaultpname;

import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.imageloader.DisplayOptions;
import com.velnevio.mydefaultpname.imageloader.DisplayOptionsBuilder;
import com.velnevio.mydefaultpname.network.FileDownloader;
import com.velnevio.mydefaultpname.utils.ShareUrlBuilder;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

final class ContainerLoadTask extends AsyncTask<Void, Void, Integer> {

	final ContainerLoadActivity activity;
	
	ContainerLoadTask(ContainerLoadActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * These result codes are returned by doInBackground and switched on in onPostExecute. Being
	 * final ints with constant initializers lets them serve as case labels.
	 */
	private final int resultOk = 0;
	
	private final int resultSelect = 1;
	
	private final int resultError = 2;
	
    @Override
    protected final Integer doInBackground(Void... params) {
        return runLoad();
    }

    @Override
    protected final void onPostExecute(Integer result) {
    	if (!isCancelled()) {
        	// Removing the timeout runnable first stops it from launching the app a second time
        	// after this result has been handled.
        	activity.handler.removeCallbacks(activity.timeoutRunnable);
        	switch(result) {
			case resultOk:
				activity.launchApp();
				break;
			case resultSelect:
				Intent intent = new Intent(activity, BucketListActivity.class);
				activity.startActivity(intent);
				activity.finish();
				break;
			case resultError:
				Toast.makeText(activity, "Server could not be reached.  Please check your internet connection by going to a web page with your web browser.  If it is working please restart the app.",
						Toast.LENGTH_LONG).show();
				activity.showLoadError();
				break;
			}
        }
    }
    
    private Integer runLoad() {
    	
    	boolean isWiFiActive = ShareUrlBuilder.isWifiActive(activity.getApplicationContext());
        if(isWiFiActive) {
        	FileDownloader fileDownloader = new FileDownloader(activity.getApplicationContext(), null);
            fileDownloader.download(activity.pendingDownloads);
        }
        // If loading throws SQLException, the result stays at the error code.
        int result = resultError;
        try {
			result = loadData();
		} catch (SQLException e) { }
    	return result;
    }
    
    private int loadData() throws SQLException {
    	// The default is resultSelect. A container that lists child containers and has no event id
    	// extra goes straight to the bucket list, with no image preloading.
    	int result = resultSelect;
		
		activity.container = activity.loadContainer();
		if(activity.container==null) {
			result = resultError;
		} else {
			// Images are preloaded only when the container has no child containers, or when an
			// event id was passed in the intent.
			if(!StringUtils.isNotEmpty(activity.container.getContainers()) ||
				activity.getIntent().getStringExtra("containerEventIdExtra") != null) {

				DisplayOptions displayOptions = 
						new DisplayOptionsBuilder().cacheOnDisk(true)
			            .imageScaleType(ImageScaleType.NONE)
			            .handler(ContainerLoadActivity.handler)
			            .build();

				List<String> urls = new ArrayList<String>();
				//Download Container Splash
				if(StringUtils.isNotEmpty(activity.container.getJson())) {
					activity.addJsonImageUrls(urls, activity.container.getJson());
				}
				if(StringUtils.isNotEmpty(activity.container.getJsonTesting())) {
					activity.addJsonImageUrls(urls, activity.container.getJsonTesting());
				}
				
				//Container banner images
				urls.add(activity.container.getLandBanner());
				urls.add(activity.container.getPortBanner());
				
				//Individual app splash images
				activity.apps = activity.loadApps();
				// Any app whose bucket is non-empty and is not "Other Events" calls enableBuckets.
				// Each app contributes nine image URLs, plus the carousel banner URLs taken from
				// its banner JSON.
				for (AppInfo r : activity.apps) {
				
					if (StringUtils.isNotEmpty(r.getEventBucket())
							&& !"Other Events".equals(r.getEventBucket())) {
						activity.enableBuckets();
					}
					
					urls.add(r.getEventAlbumCover());
					urls.add(r.getLandBanner());
					urls.add(r.getPortBanner());
					urls.add(r.getLandSponsorSplash());
					urls.add(r.getPortSponsorSplash());
					urls.add(r.getLandMenu());
					urls.add(r.getPortMenu());
					urls.add(r.getLandSplash());
					urls.add(r.getPortSplash());
					//Carousel Banner Images
			    	if(StringUtils.isNotEmpty(r.getBannerJson())) {
			    		ContainerLoadActivity.addBannerUrls(urls, r.getBannerJson());
			    	}
				}
				
				//Display all of the images
				for(String url : urls) {
					// Every collected URL is handed to the preloader with disk caching on and
					// image scaling off.
					activity.preloadImage(url, displayOptions);
				}
				
				//Change progress to indeterminate, can't calculate % of image downloads
				activity.setProgressIndeterminate();
				// This loop polls every 200 ms until all URLs are cached or the task is cancelled,
				// and interrupted sleeps are ignored. It has no limit of its own, so a stalled
				// download waits until the timeout cancels the task.
				while(!ContainerLoadActivity.areImagesCached(urls) && !isCancelled()) {
			    	try {
						Thread.sleep(200);
					} catch (InterruptedException e) { }
			    }					
					
				result = resultOk;
			}
		}
		return result;
    }
}
