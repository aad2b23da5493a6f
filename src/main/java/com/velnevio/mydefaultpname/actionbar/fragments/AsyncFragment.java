package com.velnevio.mydefaultpname.actionbar.fragments;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * A fragment without a view, kept across rotation, that runs the network test of its screen (a
 * {@link NetworkTestListener}) once it is added.
 */
public class AsyncFragment extends Fragment {

	NetworkTestListener listener = null;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host activity must implement NetworkTestListener, or this cast throws.
		listener = (NetworkTestListener) activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Retained, so rotation neither recreates the fragment nor runs onCreate again, and the
		// test starts once.
		setRetainInstance(true);
		new NetworkTestTask().execute();
	}

	@Override
	public void onDetach() {
		super.onDetach();
		listener = null;
	}

	private final class NetworkTestTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			listener.onNetworkTestStarted();
		}

		@Override
		protected Void doInBackground(Void... params) {
			// The listener is read once into a local, so a detach between the check and the call
			// cannot null it.
			NetworkTestListener current = listener; // onDetach may clear it meanwhile
			if (current != null) {
				current.onNetworkTestChecked();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// After a rotation, the activity attached meanwhile gets the result. If none is
			// attached, nothing is told.
			if (listener != null) {
				listener.onNetworkTestFinished();
			}
		}
	}
}
