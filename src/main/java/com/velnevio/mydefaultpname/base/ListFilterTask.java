/*
 * Runs one filter pass for a ListSearchActivity off the UI thread. onPreExecute shows the loading
 * state and doInBackground calls filterItems with the single filter text. Unless the task was
 * cancelled, onPostExecute then publishes non-null results, reattaches the image loader's scroll
 * listener, restores any saved scroll position and rebuilds the side index.
 */
package com.velnevio.mydefaultpname.base;

import android.os.AsyncTask;

import java.util.List;

final class ListFilterTask extends AsyncTask {

	final ListSearchActivity listActivity;

	ListFilterTask(ListSearchActivity listActivity) {
		this.listActivity = listActivity;
	}

	@Override
	protected final void onPreExecute() {
		listActivity.showLoading();
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		// The activity always passes a one-element array, and that element is null when the search
		// is empty.
		CharSequence[] parms = (CharSequence[]) params;

		if(!isCancelled()) {
			List results = listActivity.filterItems(parms[0]);
			return results;
		}

		return null;
	}

	@Override
	@SuppressWarnings("unchecked")
	protected final void onPostExecute(Object results) {

		List<?> list = (List<?>) results;

		if(!isCancelled()) {

			if(list != null) {

				listActivity.publishResults(list);

				listActivity.getListView().setOnScrollListener(listActivity.imageLoader.getListScrollListener());

			}

			//restore scroll position
			if(listActivity.savedListState != null) {
				listActivity.getListView().onRestoreInstanceState(listActivity.savedListState);
				// Cleared so the saved position is applied once, not after every later filter.
				listActivity.savedListState = null;
			}

			listActivity.buildSideIndex();
		}
	}	
}
