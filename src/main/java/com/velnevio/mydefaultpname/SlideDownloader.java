package com.velnevio.mydefaultpname;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.imageloader.DisplayOptions;
import com.velnevio.mydefaultpname.imageloader.DisplayOptionsBuilder;
import com.velnevio.mydefaultpname.imageloader.ImageCache;
import com.velnevio.mydefaultpname.imageloader.ImageLoadListener;
import com.velnevio.mydefaultpname.network.NetworkUtils;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationManager;
import com.velnevio.mydefaultpname.utils.DeviceUtils;
import com.velnevio.primraer2016.R;

/**
 * The Class SlideDownloader downloads the slides of a specified presentation.
 */
public class SlideDownloader extends BaseActivity {
	/** The thumbnail view. */
	ImageView thumbnailView = null;
	
	/** The status text. */
	TextView statusText = null;

	/** The finishing. */
	volatile boolean finishing = false;
	
	/** The download complete. */
	volatile boolean downloadComplete = false;
	
	/** The wifi receiver. */
	BroadcastReceiver wifiReceiver = null;
	
	/** The updated slides. */
	boolean updatedSlides = false;
	
	/** The presentation repository. */
	private PresentationManager presentationRepository = null;
	
	/** The presentation. */
	Presentation presentation = null;
	
	/** The current slide. */
	int currentSlide = 1;
	
	/** The slides count. */
	int slidesCount = 0;
	
	/** The download listener. */
	ImageLoadListener downloadListener = new SlideDownloadListener(this);
	
	/** The thumbnail options. */
	DisplayOptions thumbnailOptions;
	
	/**
	 * Marks the download as complete.
	 */
	static boolean markDownloadComplete(SlideDownloader downloader) {
		// Always returns true so it can be chained after allSlidesDownloaded with &&.
		downloader.downloadComplete = true;
		return true;
	}
	
	/**
	 * Returns true when every slide is cached; otherwise queues the missing slides again.
	 */
	static boolean allSlidesDownloaded(SlideDownloader downloader) {
		// Slide numbers are 1-based and checked from last to first. Each slide missing from
		// ImageCache is requested again, so repeated calls retry only the gaps. With zero slides
		// the result is true.
		int slidesCount = downloader.presentation.getSlidesCount(downloader.updatedSlides);
		boolean allDownloaded = true;
		for (; slidesCount > 0; slidesCount--) {
			if (ImageCache.find(downloader.presentation.getFilenameURL(String.valueOf(slidesCount), downloader.updatedSlides)) == null) {
				allDownloaded = false;
				downloader.imageLoader.loadImage(downloader.presentation.getFilenameURL(String.valueOf(slidesCount), downloader.updatedSlides),
						downloader.thumbnailOptions, downloader.downloadListener);
			}
		}
		return allDownloaded;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		presentationRepository = new PresentationManager(getApplicationContext(), getConference());
		updatedSlides = this.getIntent().getBooleanExtra("updatedSlides", false);
		
		// In wifi-only mode without wifi, the return skips the layout and all downloads.
		// wifiReceiver is created only in this mode, so onResume and onPause touch it only then.
		if (getSettings().isWifiOnly()) {
			if (!NetworkUtils.isWifiConnected(this)) {
				finishWithoutWifi();
				return;
			}
			
			wifiReceiver = new WifiChangeReceiver(this); // registered while the screen is resumed
		}
		
		// Keeps the screen on while the slides download.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		setContentView(R.layout.thumbnail_download_popup);
		
		presentation = presentationRepository.findById(this.getIntent().getStringExtra("presentationID"));
		// The intent must carry a presentationID that exists, since the result is used without a
		// null check.
		slidesCount = presentation.getSlidesCount(updatedSlides);
		
		thumbnailView = (ImageView) findViewById(R.id.thumbnail);
		statusText = (TextView) findViewById(R.id.retrieving_thumbnails);
		currentSlide = 1;
		// With 12 slides this shows "Downloading slide 1/12".
		statusText.setText("Downloading slide " + currentSlide + "/" + presentation.getSlidesCount(updatedSlides));
		
		thumbnailOptions = new DisplayOptionsBuilder()
									.cacheInMemory(true)
									.considerExifParams()
									.resetViewBeforeLoading()
									.build();
		imageLoader.displayImage(thumbnailView, presentation.getThumbnailURL(), thumbnailOptions);
		
	    // Requests slides from last to first, for example 12 down to 1; the numbers are passed as
	    // strings.
	    for(int i = slidesCount; i > 0; i--) {
    		imageLoader.loadImage(presentation.getFilenameURL(String.valueOf(i), updatedSlides), thumbnailOptions, downloadListener);
	    }
	    
	}
	
	/** Called when the last slide arrives: true once every slide is cached; else the missing ones are queued again. */
	final boolean completeDownload() {
		// Because && short-circuits, the download is marked complete only when every slide is
		// cached. Otherwise missing slides are re-queued and the flag stays false.
		return allSlidesDownloaded(this) && markDownloadComplete(this);
	}

	/** A slide failed: the download is over. */
	final void onSlideFailed() {
		// A failure also sets downloadComplete, so the flag means the download ended, not that it
		// succeeded.
		downloadComplete = true;
	}

	@Override
	protected final void updateTitle() 
	{

	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// A resumed screen is not finishing, even if it was before.
		finishing = false;
		if (wifiReceiver != null) {
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction(android.net.wifi.WifiManager.SUPPLICANT_CONNECTION_CHANGE_ACTION);
			this.registerReceiver(wifiReceiver, intentFilter);
		}

	}
	
	/**
	 * Finish without wifi.
	 */
	final void finishWithoutWifi() {
		imageLoader.stop();
		imageLoader.stop();
		DeviceUtils.showAlert(this, "No Wifi", "There is no wifi available.  Please try again later.");
		this.finish();
	}
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onBackPressed()
	 */
	@Override
	public void onBackPressed() {
		// Stops the thumbnail display before Back finishes the activity.
		imageLoader.cancelDisplayTask(thumbnailView);
		super.onBackPressed();
		finishing = true;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		finishing = true;
		
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		if (wifiReceiver != null) {
			try {
				// Unregistering a receiver that was never registered throws
				// IllegalArgumentException, which is ignored here.
				this.unregisterReceiver(wifiReceiver);
			} catch (IllegalArgumentException e) {
				// receiver was not registered
			}	
		}
	}
}
