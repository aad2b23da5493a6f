package com.velnevio.mydefaultpname.meeting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.velnevio.mydefaultpname.PresentationSearchActivity;

/**
 * My schedule: the presentations I bookmarked, in the order they are held (the presentation list with its bookmark
 * filter on).
 */
public class MyScheduleSearchActivity extends PresentationSearchActivity {

	public static void start(Activity activity) {
		activity.startActivity(new Intent(activity, MyScheduleSearchActivity.class).putExtra("searchOption", 10));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A toggle. Called once, after the search screen is set up, it turns the bookmark filter
		// on.
		toggleBookmarkFilter(null);
	}
}
