package com.velnevio.mydefaultpname.posters;

import android.media.MediaPlayer;

/** Notes that the poster's audio is ready to play. */
final class AudioPreparedListener implements MediaPlayer.OnPreparedListener {

	private final PosterPlayerService service;

	AudioPreparedListener(PosterPlayerService service) {
		this.service = service;
	}

	@Override
	public void onPrepared(MediaPlayer player) {
		// Unlike PlayWhenPreparedListener, this only marks the audio as ready and does not start
		// it.
		service.prepared = true;
	}
}
