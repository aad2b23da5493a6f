package com.velnevio.mydefaultpname.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.IBinder;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.audio.AudioPlayer;
import com.velnevio.mydefaultpname.remote.http.NetworkClient;
import com.crashlytics.android.Crashlytics;

import java.io.IOException;

/**
 * Plays the event's intro audio (AppInfo.audioIntro) when started with EXTRA_PLAY, then stops.
 */
public class IntroAudioService extends Service implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {

	public static final String EXTRA_PLAY = "introAudioPlay";

	private final AudioPlayer player = new AudioPlayer("IntroAudio");

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// An intent without EXTRA_PLAY plays nothing and leaves the service running.
		if (intent != null && intent.hasExtra(EXTRA_PLAY)) {
			player.setPreparedListener(this);
			player.setOnCompletionListener(this);
			try {
				// Goes through resolve, so the event.server override applies to the stream as
				// well.
				player.setDataSource(this, Uri.parse(NetworkClient.resolve(EventScribeApplication.getAppInfo().getAudioIntro())));
				// Prepares without blocking; playback starts in onPrepared.
				player.prepareAsync();
			} catch (IOException e) {
				Crashlytics.logException(e);
				stopSelf();
			}
		}
		// Not restarted after the system kills it, so the intro never resumes on its own.
		return START_NOT_STICKY;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		player.start();
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		stopSelf();
	}

	@Override
	public void onDestroy() {
		// Releases the player however the service comes to stop.
		player.release();
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
