package com.velnevio.mydefaultpname.audio;

import android.media.MediaPlayer;

/**
 * A media player that knows whether its audio is prepared; a listener set later still hears of it.
 */
public class AudioPlayer extends MediaPlayer implements MediaPlayer.OnPreparedListener {

	private boolean prepared = false;
	private OnPreparedListener preparedListener = null;

	public AudioPlayer(String name) {
		// The player hears its own preparation, which sets prepared before passing it on.
		super.setOnPreparedListener(this);
	}

	public void setPreparedListener(OnPreparedListener listener) {
		preparedListener = listener;
		// Already prepared: the new listener is told at once, so it never misses the event.
		if (prepared) {
			listener.onPrepared(this);
		}
	}

	public boolean isPrepared() {
		return prepared;
	}

	@Override
	public void onPrepared(MediaPlayer player) {
		prepared = true;
		if (preparedListener != null) {
			preparedListener.onPrepared(player);
		}
	}

	@Override
	public void reset() {
		// A reset player needs preparing again.
		prepared = false;
		super.reset();
	}
}
