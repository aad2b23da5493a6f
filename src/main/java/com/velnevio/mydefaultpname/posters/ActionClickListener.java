package com.velnevio.mydefaultpname.posters;

import android.view.View;

import com.velnevio.mydefaultpname.posters.events.PauseAudioEvent;
import com.velnevio.mydefaultpname.posters.events.PlayAudioEvent;

import de.greenrobot.event.EventBus;

/**
 * Runs the poster's own action that a footer icon names (its tag): "audio" plays the poster's audio, then pauses it.
 */
class ActionClickListener implements View.OnClickListener {

	final PosterDisplayActivity activity;
	private boolean playing = false;

	ActionClickListener(PosterDisplayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View icon) {
		// The icon's tag must be a String, or the cast fails.
		onMenuAction((String) icon.getTag());
	}

	public boolean onMenuAction(String action) {
		if (!"audio".equals(action)) {
			// Any other action returns false, so the caller can handle it.
			return false;
		}
		// Only this listener's own taps are tracked: the first tap plays, the next pauses.
		playing = !playing;
		EventBus.getDefault().post(playing ? new PlayAudioEvent() : new PauseAudioEvent());
		return true;
	}
}
