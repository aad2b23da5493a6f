package com.velnevio.mydefaultpname.presentations;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.IBinder;
import android.util.SparseArray;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.audio.AudioPlayer;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.presentations.audio.SlideAudio;
import com.velnevio.mydefaultpname.presentations.events.PresentationEvent;
import com.velnevio.mydefaultpname.remote.http.NetworkClient;
import com.crashlytics.android.Crashlytics;

import java.io.IOException;

import de.greenrobot.event.EventBus;

/**
 * Plays a presentation's audio (extras presentationIdExtra, eventIdExtra), slide after slide, until its screen
 * closes (PresentationEvent).
 */
public class PresentationPlayerService extends Service implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {

	private final AudioPlayer player = new AudioPlayer("PresentationPlayer");
	private SparseArray<SlideAudio> audio = new SparseArray<SlideAudio>();
	/**
	 * The index into audio of the current clip; -1 before the first start.
	 */
	private int playing = -1;

	@Override
	public void onCreate() {
		super.onCreate();
		player.setPreparedListener(this);
		player.setOnCompletionListener(this);
		EventBus.getDefault().register(this);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		PresentationManager manager = new PresentationManager(this, Conference.getConference(intent.getStringExtra("eventIdExtra")));
		Presentation presentation = manager.findById(intent.getStringExtra("presentationIdExtra"));
		manager.close();
		// Hires audio is used only when the setting asks for it and the presentation has hires
		// slides.
		audio = presentation.getSlideAudio(EventScribeApplication.getSettingsInfo().isRetinaSlidesWhenAvailable()
				&& presentation.getSlidesCount(true) > 0);
		play(0);
		// The system does not recreate the service after killing it.
		return START_NOT_STICKY;
	}

	/** Plays the audio at the index, or stops after the last. */
	private void play(int index) {
		// Reset before each clip so that a new data source can be set.
		player.reset();
		playing = index;
		// SparseArray keeps its keys sorted, so valueAt plays the clips in slide-number order.
		if (index >= audio.size()) {
			stopSelf();
			return;
		}
		try {
			player.setDataSource(this, Uri.parse(NetworkClient.resolve(audio.valueAt(index).getAudioUrl())));
			player.prepareAsync();
		} catch (IOException e) {
			Crashlytics.logException(e);
			stopSelf();
		}
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		// Runs only once prepareAsync has finished preparing the clip.
		player.start();
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		// Moves on to the next clip; past the last one, play stops the service.
		play(playing + 1);
	}

	public void onEvent(PresentationEvent event) {
		// Any PresentationEvent stops playback, whichever presentation it comes from.
		stopSelf();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		// Unregistered before release, so no event reaches a released player.
		player.release();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
