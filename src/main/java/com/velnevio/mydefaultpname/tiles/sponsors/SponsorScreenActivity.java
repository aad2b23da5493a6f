package com.velnevio.mydefaultpname.tiles.sponsors;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.GestureDetectorCompat;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountUrlBuilder;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.fragments.ProgressRetentionFragment;
import com.velnevio.mydefaultpname.home.HomeScreenRepository;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.velnevio.mydefaultpname.home.ScaleTypeMapper;
import com.velnevio.mydefaultpname.navigation.NavigationHelper;
import com.velnevio.mydefaultpname.tiles.TileActionDispatcher;
import com.velnevio.mydefaultpname.utils.IntentFactory;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.ui.BackgroundUtils;
import com.velnevio.mydefaultpname.utils.ui.ColorParser;
import com.velnevio.mydefaultpname.views.rounded.CustomRoundedImageView;
import com.velnevio.primraer2016.R;
import com.j256.ormlite.dao.ForeignCollection;

import java.util.Iterator;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

/**
 * Full-screen sponsor rotation. Each widget of the screen is shown for its time interval, and
 * after the last one the home widget's action runs.
 */
public class SponsorScreenActivity extends BaseActivity {

	/* UI Elements */
	@Bind(R.id.ad_iv)
	CustomRoundedImageView ad;

	@Bind(R.id.ad_progress)
	ProgressBar progressBar;

	@Bind(R.id.root_layout)
	RelativeLayout rootLayout;

	/**
	 * Position in the screen's widget collection. It is saved and restored across recreation.
	 */
	int currentIndex = 0;

	/* Used for retention */
	ProgressRetentionFragment retentionFragment;

	/* Holds state */
	private SponsorScreenImageSet imageSet;
	private HomeScreenWidget homeWidget;
	SponsorScreen screen;
	private SponsorScreenWidget widget;

	/* Controls for timing */
	private Observable<Long> tickObservable;
	private BehaviorSubject<Long> tickSubject;
	Subscriber<Long> tickSubscription;

	/* Detects gestures on the screen */
	private GestureDetectorCompat gestureDetector;

	/* Allows repetition of the same image */
	private int currentImageSetId = -1;
	private Subscription subjectSubscription;

	/**
	 * Moves on to the next widget, or launches the action after the last one.
	 */
	static void showNextWidget(SponsorScreenActivity activity) {
		// Clearing the stored observable makes showWidget build a fresh tick stream instead of
		// reusing the finished one.
		activity.retentionFragment.reset();
		activity.retentionFragment.setTickObservable(null);
		if (activity.tickSubscription != null) {
			activity.tickSubscription.unsubscribe();
		}
		// Example with 3 widgets: indices 0 and 1 advance to the next widget, while index 2
		// dispatches the action.
		if (activity.screen.getWidgetsCollection().size() - 1 > activity.currentIndex) {
			activity.showWidget(++activity.currentIndex);
		} else {
			activity.dispatchAction();
		}
	}

	public static Intent newIntent(Context context, long homeScreenWidgetId) {
		Intent i = new Intent(context, SponsorScreenActivity.class);
		i.putExtra("homeScreenWidgetId", homeScreenWidgetId);
		return i;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected final void skipDefaultSetup() {}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentLayout(R.layout.sponsor_screen);

		// Defaults to -1 when the extra is missing. The long is narrowed to int for the lookup.
		long widgetId = getIntent().getLongExtra("homeScreenWidgetId", -1L);

		// Repositories and services
		HomeScreenRepository homeScreenRepository = new HomeScreenRepository(
				getApplicationContext());
		homeWidget = homeScreenRepository.findWidget((int) widgetId);

		if (savedInstanceState != null) {
			currentIndex = savedInstanceState.getInt("currentIndex", 0);
			// -1 means no image set to restore. Otherwise pickImageSet prefers this id once and
			// then clears it.
			currentImageSetId = savedInstanceState.getInt("currentImageSetId", -1);
		}

		homeScreenRepository.close();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putInt("currentIndex", currentIndex);
		// Saving the shown set's id lets recreation, such as rotation, show the same sponsor with
		// the image for the new orientation.
		outState.putInt("currentImageSetId", imageSet.getId());
		super.onSaveInstanceState(outState);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onPause() {
		super.onPause();

		// We're leaving, so explicitly unsubscribing from ticks.
		if (tickSubscription != null) {
			// Ticks stop on every pause. A new subscriber is attached in showWidget when resumed.
			tickSubscription.unsubscribe();
		}

		// We're leaving, so remove the references held by the retention
		// fragment.
		if (!isChangingConfigurations()) {
			// During a configuration change the observable and subject are kept in the retained
			// fragment, so the new instance continues the countdown instead of restarting it.
			if (retentionFragment != null) {
				retentionFragment.setTickObservable(null);
				retentionFragment.setTickSubject(null);
			}

			// We don't need to be subscribing to the tickSubject anymore.
			if (subjectSubscription != null) {
				subjectSubscription.unsubscribe();
			}
		}

	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onResume() {
		super.onResume();

		// First, we need to check for the the fragments and widgets present

		boolean hasHomeScreenData = (homeWidget != null
				&& homeWidget.getScreen() != null
				&& homeWidget.getScreen().getWidgetsCollection() != null);

		if (hasHomeScreenData) {
			// Runs on every resume, so showWidget must cope with a retained tick stream already in
			// progress.
			showWidget(currentIndex);
		} else {
			closeScreen();
		}
	}

	/**
	 * @param currentWidgetIndex
	 *            Current widget index
	 */
	final void showWidget(int currentWidgetIndex) {
		screen = homeWidget.getScreen();

		// Get the right widget based on currentWidgetIndex
		widget = null;
		int position = 0;
		// Walks the collection by position because it has no index access.
		for (SponsorScreenWidget s : screen.getWidgetsCollection()) {
			if (position == currentWidgetIndex) {
				widget = s;
			}
			position++;
		}

		// A widget without image sets ends the whole screen. closeScreen still runs the home
		// widget's action.
		if (widget.getImageSet() == null || widget.getImageSet().isEmpty()) {
			closeScreen();
			return;
		}

		String bgRGBA = widget.getBgRGBA();
		ColorDrawable d = new ColorDrawable(ColorParser.parseRgba(bgRGBA));
		BackgroundUtils.setBackground(rootLayout, d);

		// Pick image set
		imageSet = pickImageSet(widget.getImageSet());
		String imageName = IntentFactory.isLandscape(getApplicationContext()) ? imageSet.getLandImage()
				: imageSet.getPortImage();
		final String imageUrl = screen.getImageUrl() + "/" + imageName;
		final String imageContentDescription = imageSet.getAccessibilityLabel();
		final int imageFitTerm = imageSet.getFitMode();

		// Set the image content description
		ad.setContentDescription(imageContentDescription);

		// Fit modes 2 and 3 are applied by the view itself. Any other mode is mapped to a
		// ScaleType.
		if (imageFitTerm == 3 || imageFitTerm == 2) {
			ad.applyFitMode(imageSet.getFitMode());
		} else {
			ad.setScaleType(ScaleTypeMapper.fromFitMode(imageFitTerm));
		}

		// Load the image
		imageLoader.displayImage(ad, imageUrl);

		// Pick up the progress elements, if present
		final SponsorScreenProgress progress = widget.getProgress();
		int tickCount = toTickCount(widget.getTimeInterval());

		if (progress != null && progress.isEnabled()) {
			progressBar.setVisibility(View.VISIBLE);
			// Set the margins to that of the device
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) progressBar.getLayoutParams();
			layoutParams.leftMargin = progress.getShortEdgeMargin();
			layoutParams.rightMargin = progress.getShortEdgeMargin();
			// The scale is relative to a base of 5, e.g. a bar height of 10 gives scaleY 2.
			float scaleHeight = progress.getBarHeight() / 5;
			progressBar.setScaleY(scaleHeight);
			LayerDrawable pbLayers = (LayerDrawable) progressBar.getProgressDrawable();

			// Set against fgRGBA
			Drawable fgDrawable = pbLayers.findDrawableByLayerId(android.R.id.progress);
			// SRC_IN replaces the layer's color while keeping its shape.
			fgDrawable.setColorFilter(ColorParser.parseRgba(progress.getFgRGBA()),
					PorterDuff.Mode.SRC_IN);

			// Set against bgRGBA
			Drawable bkDrawable = pbLayers.findDrawableByLayerId(android.R.id.background);
			bkDrawable.setColorFilter(ColorParser.parseRgba(progress.getBgRGBA()),
					PorterDuff.Mode.SRC_IN);

			// Set the progress total
			progressBar.setMax(tickCount);
		} else {
			progressBar.setVisibility(View.GONE);
		}

		// Start coordinating with events
		gestureDetector = new GestureDetectorCompat(this, new SponsorFlickListener(this, imageSet,
				widget.isFlickEnabled()));

		// This allows for retention
		FragmentManager fm = getSupportFragmentManager();
		ProgressRetentionFragment mRetentionFragment = (ProgressRetentionFragment) fm
				.findFragmentByTag("retentionFragment");
		if (mRetentionFragment == null) {
			mRetentionFragment = ProgressRetentionFragment.newInstance();
			fm.beginTransaction().add(mRetentionFragment, "retentionFragment").commit();
		}
		retentionFragment = mRetentionFragment;
		tickSubscription = new TickSubscriber(this);

		// Check the fragment for the observable
		if (retentionFragment.getTickObservable() != null) {
			// Reusing the retained stream keeps the countdown position across rotation.
			tickObservable = retentionFragment.getTickObservable();
			tickSubject = retentionFragment.getTickSubject();
		} else {
			tickCount = toTickCount(widget.getTimeInterval());

			// Build the tick observable from the tick count
			tickObservable = Observable
					.interval(50L, TimeUnit.MILLISECONDS)
					.take(tickCount);

			// A BehaviorSubject replays the latest tick to a new subscriber, so the progress bar
			// resumes at its current position after recreation.
			tickSubject = BehaviorSubject.create();

			// Ticks are produced in the background and delivered on the main thread
			Scheduler backgroundScheduler = Schedulers.computation();
			Observable<Long> sharedTicks = tickObservable.subscribeOn(backgroundScheduler).share();
			Scheduler mainThread = AndroidSchedulers.mainThread();
			// share() keeps one upstream interval for all subscribers. Ticks are delivered on the
			// main thread because the subscriber updates views.
			sharedTicks.observeOn(mainThread).subscribe(tickSubject);
		}

		// Listen to each tick
		subjectSubscription = tickSubject.asObservable().subscribe(tickSubscription);

		// Save the observable
		retentionFragment.setTickObservable(tickObservable);
		// Stored so that a recreated instance can find the stream in the retained fragment.
		retentionFragment.setTickSubject(tickSubject);
	}

	/**
	 * If the screen is not found, close.
	 */
	private void closeScreen() {
		// Even when the screen cannot be shown, the home widget's action still runs if the widget
		// was found.
		if (homeWidget != null) {
			dispatchAction();
		}
		this.finish();
	}

	/**
	 * Launches the action of the home screen widget and finishes.
	 */
	final void dispatchAction() {
		// If there is a web link to render AND it is not a
		// grab bag, prepare the tokens
		if (StringUtils.isNotEmpty(homeWidget.getWebLink())) {
			// Priority is web link, then grab bag, then action 45, then the dispatcher. External
			// link 1 opens outside the app; any other value opens in-app.
			if (homeWidget.getExternalLink() == 1) {
				AccountUrlBuilder urlBuilder = new AccountUrlBuilder(
						EventScribeApplication.getAccountDetails(),
						homeWidget.getWebLink());
				String url = urlBuilder.build();
				NavigationHelper.openExternalLink(this, url);
			} else {
				AccountUrlBuilder urlBuilder = new AccountUrlBuilder(
						EventScribeApplication.getAccountDetails(),
						homeWidget.getWebLink());
				String link = urlBuilder.build();

				NavigationHelper.openInAppLink(this, link);
			}
		} else if ("grabBag".equals(homeWidget.getType())) {
			NavigationHelper.launchGrabBag(this, homeWidget);
		} else if (homeWidget.getAction() == 45) {
			NavigationHelper.launchFieldList(this, homeWidget.getField(),
					homeWidget.isList());
		} else {
			TileActionDispatcher dispatcher = new TileActionDispatcher(getConference());
			dispatcher.performAction(this, homeWidget.getAction());
		}
		this.finish();
	}

	/**
	 * Used for pushing a touch event through the gesture detector.
	 * 
	 * @param event
	 *            MotionEvent
	 * @return boolean
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Stays null until the first showWidget, so early touches skip gesture handling.
		if (gestureDetector != null) {
			gestureDetector.onTouchEvent(event);
		}
		return super.onTouchEvent(event);
	}

	// Picks the random image set
	private SponsorScreenImageSet pickImageSet(ForeignCollection<SponsorScreenImageSet> foreignCollectionImages) {
		// Weighted pick: with chance multipliers 1 and 3 the total is 4, and r is drawn from [0,
		// 4). r < 1 picks the first set (25%); otherwise the second set is picked.
		SponsorScreenImageSet chosen;
		float lowerBound = 0;
		float cumulativeProb = 0;
		float upperBound = 0;
		float max = 0;
		chosen = null;

		// Weighted by each set's chance multiplier
		if (foreignCollectionImages.size() == 1) {
			// If the foreignCollectionImages has only one element, then
			// set that as the image set
			Iterator<SponsorScreenImageSet> iterator = foreignCollectionImages.iterator();
			// A single set is taken without drawing a random number. An empty collection returns
			// null.
			while (iterator.hasNext()) {
				chosen = iterator.next();
			}
		} else {
			if (foreignCollectionImages.size() != 0) {
				for (SponsorScreenImageSet s : foreignCollectionImages) {
					max += s.getChanceMult();
				}

				upperBound = max;
				Random random = new Random();
				float r = lowerBound
						+ (random.nextFloat() * (upperBound - lowerBound));

				// Accumulate prob mass; a restored image set wins
				for (SponsorScreenImageSet s : foreignCollectionImages) {
					cumulativeProb += s.getChanceMult();
					// A restored id overrides the random pick wherever it sits, even after an
					// earlier set has matched r.
					if (currentImageSetId != -1
							&& currentImageSetId == s.getId()) {
						currentImageSetId = -1;
						chosen = s;
					} else if (r < cumulativeProb && chosen == null) {
						chosen = s;
					}
				}
			}
		}
		return chosen;
	}

	/**
	 * @param second
	 *            Time in seconds
	 * @return Number of 50ms ticks
	 */
	private static int toTickCount(float second) {
		// Example: 2.5 s gives 2500 / 50 = 50 ticks. Fractions are truncated, so 0.07 s gives 1
		// tick.
		return (int) ((1000 * second) / 50);
	}
}
