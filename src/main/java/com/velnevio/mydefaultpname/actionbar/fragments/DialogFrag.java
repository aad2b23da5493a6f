package com.velnevio.mydefaultpname.actionbar.fragments;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A progress dialog with a message, kept across rotation. The progress is the fragment's own view, so the
 * fragment is visible (isVisible) while it shows.
 */
public class DialogFrag extends DialogFragment {

	/**
	 * The message lives in the arguments, so a fragment recreated by the system shows it again.
	 */
	public static DialogFrag newInstance(String message) {
		DialogFrag fragment = new DialogFrag();
		Bundle args = new Bundle();
		args.putString("message", message);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The progress bar and the message side by side, built in code; getArguments must hold
		// "message" from newInstance.
		LinearLayout view = new LinearLayout(getActivity());
		view.addView(new ProgressBar(getActivity()));
		TextView message = new TextView(getActivity());
		message.setText(getArguments().getString("message"));
		view.addView(message);
		return view;
	}
}
