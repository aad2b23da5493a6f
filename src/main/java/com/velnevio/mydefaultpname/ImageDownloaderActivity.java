package com.velnevio.mydefaultpname;

import android.app.ProgressDialog;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;

import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationManager;
import com.velnevio.mydefaultpname.utils.ToastUtils;
import com.velnevio.primraer2016.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Downloads the slides of all the event's presentations, in the quality the settings choose, with a progress
 * dialog that cancels it; losing the network stops it.
 */
public class ImageDownloaderActivity extends BaseActivity {

	AsyncTask downloadTask = null;
	ProgressDialog progress = null;
	private final NetworkChangeReceiver receiver = new NetworkChangeReceiver(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		boolean retina = getSettings().isRetinaSlidesWhenAvailable();
		PresentationManager manager = new PresentationManager(getApplicationContext(), getEventInfo());
		List<String> slides = new ArrayList<String>();
		for (Presentation p : manager.find(new QueryParams().addEquals("appEventID", getEventInfo().getEventId()))) {
			// Hi-res slides are used only when the setting is on and the presentation has some;
			// otherwise the standard count.
			boolean hires = retina && p.getSlidesCount(true) > 0;
			// Slides are numbered from 1 up to the count.
			for (int i = 1; i <= p.getSlidesCount(hires); i++) {
				slides.add(p.getFilenameURL(String.valueOf(i), hires));
			}
		}
		manager.close();
		progress = new ProgressDialog(this);
		progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progress.setMessage(getString(R.string.downloading_slides));
		// The maximum is the slide count; progress counts slides tried, failed ones included.
		progress.setMax(slides.size());
		progress.setOnCancelListener(new ImageDownloadCancelListener(this));
		progress.show();
		// Unregistered in onDestroy.
		registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
		downloadTask = new SlideFilesTask(this).execute(slides.toArray(new String[slides.size()]));
	}

	/** The network went: the download stops. */
	final void stopOnNetworkLoss() {
		// cancel(true) interrupts the task, and the loop also checks isCancelled between slides.
		downloadTask.cancel(true);
		ToastUtils.show(this, getString(R.string.download_stopped));
		closeProgress();
	}

	final void closeProgress() {
		progress.dismiss();
		// Finishing leads to onDestroy, which unregisters the receiver.
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(receiver);
		downloadTask.cancel(true);
	}

	/** Saves each slide in the image cache, counting them on the progress dialog. */
	static final class SlideFilesTask extends AsyncTask<String, Integer, Integer> {

		private final ImageDownloaderActivity activity;

		SlideFilesTask(ImageDownloaderActivity activity) {
			this.activity = activity;
		}

		@Override
		protected Integer doInBackground(String... slides) {
			int failed = 0;
			for (int i = 0; i < slides.length && !isCancelled(); i++) {
				// A null result counts as a failed slide.
				if (activity.imageLoader.loadImageSync(slides[i], Presentation.SLIDE_FILES) == null) {
					failed++;
				}
				// Counted whether or not the slide loaded.
				publishProgress(i + 1);
			}
			return failed;
		}

		@Override
		protected void onProgressUpdate(Integer... done) {
			activity.progress.setProgress(done[0]);
		}

		@Override
		protected void onPostExecute(Integer failed) {
			// failed is the number of slides that didn't load.
			ToastUtils.show(activity, failed == 0 ? activity.getString(R.string.slides_downloaded)
					: activity.getString(R.string.slides_not_downloaded, failed));
			activity.closeProgress();
		}
	}
}
