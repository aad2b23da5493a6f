package com.velnevio.mydefaultpname.posters;

import android.media.MediaPlayer;

/** Plays the poster's audio, asked for before it was ready, once it is. */
final class PlayWhenPreparedListener implements MediaPlayer.OnPreparedListener {

	private final PosterPlayerService service;

	PlayWhenPreparedListener(PosterPlayerService service) {
		this.service = service;
	}

	@Override
	public void onPrepared(MediaPlayer player) {
		// Set before play(), so the service counts the audio as ready when play() starts it.
		service.prepared = true;
		service.play();
	}
}
