package com.velnevio.mydefaultpname;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velnevio.mydefaultpname.audio.AudioPlayer;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.imageloader.ImageLoadListener;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationManager;
import com.velnevio.mydefaultpname.presentations.audio.SlideAudio;
import com.velnevio.mydefaultpname.remote.http.NetworkClient;
import com.velnevio.primraer2016.R;
import com.crashlytics.android.Crashlytics;
import com.nostra13.universalimageloader.core.assist.FailReason;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

/**
 * The slides of a presentation (extras presentationID, updatedSlides for the high-resolution set), one a page,
 * with the audio of the slides that have it: the audio button plays and pauses it, and with the audio
 * autoplay setting a slide's audio starts by itself and its end turns to the next slide.
 */
public class SlideShowActivity extends BaseActivity implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener,
		View.OnClickListener {

	ImageView audioButton;
	Bitmap pauseBitmap;
	Bitmap playBitmap;
	/** The slide shown, from 1. */
	int currentSlide = 1;
	boolean autoPlayAudio;
	/**
	 * Keyed by slide number, from 1; a slide without audio has no entry, so get returns null for
	 * it.
	 */
	SparseArray<SlideAudio> slideAudio;
	private ViewPager pager;
	private Presentation presentation;
	private boolean updatedSlides;
	private final AudioPlayer player = new AudioPlayer("SlidePlayer");
	/** The slide whose audio the player holds. */
	private int audioSlide = 0;
	/**
	 * Slide numbers whose audio should start once prepared; a slide leaves the set when the user
	 * turns away from it.
	 */
	private final Set<Integer> autostart = new HashSet<Integer>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.slide_show);
		updatedSlides = getIntent().getBooleanExtra("updatedSlides", false);
		PresentationManager manager = new PresentationManager(getApplicationContext(), getEventInfo());
		presentation = manager.findById(getIntent().getStringExtra("presentationID"));
		manager.close();
		slideAudio = presentation.getSlideAudio(updatedSlides);
		// Read once per create; a change to the setting applies the next time the show opens.
		autoPlayAudio = getSettings().isAutoPlayAudio();
		playBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.audio_play);
		pauseBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.audio_pause);
		audioButton = (ImageView) findViewById(R.id.audio_button);
		audioButton.setOnClickListener(this);
		player.setOnCompletionListener(this);
		player.setPreparedListener(this);
		pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(new SimplePagerAdapter(this));
		pager.addOnPageChangeListener(new SlideShowPageChangeListener(this));
		updateAudioControls();
		// The page change listener is not called for the page shown first, so slide 1's selection
		// is run by hand to set up its audio.
		new SlideShowPageChangeListener(this).onPageSelected(0);
	}

	int getIconColor() {
		return Color.WHITE;
	}

	/** Turns to the slide, when there is one. */
	void showSlide(int slide) {
		// Slides count from 1 and pages from 0: slide 3 is page 2. Numbers outside the slide count
		// are ignored.
		if (slide >= 1 && slide <= presentation.getSlidesCount(updatedSlides)) {
			pager.setCurrentItem(slide - 1);
			currentSlide = slide;
		}
	}

	void loadAudio(String url, String audioId, boolean play) {
		// Ties the loading audio to the slide shown now, so prepare and completion can be matched
		// to it after a page turn.
		audioSlide = currentSlide;
		// An explicit play marks the slide for autostart whatever the autoplay setting.
		if (play) {
			autostart.add(currentSlide);
		}
		try {
			player.setDataSource(this, Uri.parse(NetworkClient.resolve(url)));
			player.prepareAsync();
		} catch (IOException e) {
			// The failure is only logged; the player stays unprepared, so the audio button does
			// nothing for this slide.
			Crashlytics.logException(e);
		}
	}

	/** The slide's audio starts as soon as it is loaded, when the user wants audio to play by itself. */
	void addAudioToAutostart(int slide) {
		if (autoPlayAudio) {
			autostart.add(slide);
		}
	}

	void startAudioPlayback() {
		player.start();
	}

	void stopAudio() {
		// stop is only called on a prepared player that is playing; reset runs either way.
		if (player.isPrepared() && player.isPlaying()) {
			player.stop();
		}
		player.reset();
	}

	/** The audio button shows on the slides that have audio, ready to play. */
	void updateAudioControls() {
		audioButton.setVisibility(slideAudio.get(currentSlide) != null ? View.VISIBLE : View.GONE);
		// Always the play icon here, whatever the player's state.
		audioButton.setImageBitmap(playBitmap);
	}

	/** Leaving a slide ends its audio, unless the slide shown now has audio of its own. */
	void onSlideLeft(int slide) {
		// Only on a real page change; a slide left while its audio still loads loses its
		// autostart, so the audio stays silent when ready.
		if (slide != currentSlide) {
			autostart.remove(slide);
			if (slideAudio.get(currentSlide) == null) {
				stopAudio();
				updateAudioControls();
			}
		}
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		// Plays only if the prepared audio was marked to start and the user is still on its slide.
		if (autostart.contains(audioSlide) && audioSlide == currentSlide) {
			runOnUiThread(new SlideBitmapUpdater(this));
		}
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		// Passes the audio of the slide that was playing, which may differ from the slide shown
		// now.
		runOnUiThread(new SlideAutoAdvance(this, slideAudio.get(audioSlide)));
	}

	/** The audio button: play or pause. */
	@Override
	public void onClick(View v) {
		// Pausing keeps the position; a prepared player that is not playing starts or resumes.
		// Nothing happens while audio is still loading.
		if (player.isPlaying()) {
			player.pause();
			updateAudioControls();
		} else if (player.isPrepared()) {
			new SlideBitmapUpdater(this).run();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		player.release();
	}

	/** The slides, as the download left them in the image cache. */
	static final class SimplePagerAdapter extends PagerAdapter implements ImageLoadListener {

		final Context context;
		private final SlideShowActivity activity;

		SimplePagerAdapter(SlideShowActivity activity) {
			this.activity = activity;
			this.context = activity;
		}

		@Override
		public int getCount() {
			return activity.presentation.getSlidesCount(activity.updatedSlides);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView slide = new ImageView(context);
			container.addView(slide);
			// Pages count from 0, slide files from 1: page 0 shows slide "1".
			activity.imageLoader.displayImage(slide, activity.presentation.getFilenameURL(String.valueOf(position + 1),
					activity.updatedSlides), Presentation.SLIDE_FILES, this);
			return slide;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public void onLoadingStarted(View view) {
		}

		@Override
		public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
			// Posted to the slide's view so the toast is shown on the UI thread.
			view.post(new SlideNotDownloadedToast(this));
		}

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		}
	}
}
