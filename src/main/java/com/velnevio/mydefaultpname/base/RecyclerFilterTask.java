/*
 * Runs one filter pass for a RecyclerSearchActivity: it shows loading and calls filterItems off
 * the UI thread with the single filter text. Unless cancelled, it then publishes non-null results
 * and attaches the image loader's recycler scroll listener. Finally it restores and clears any
 * saved layout manager state and rebuilds the side index.
 */
package com.velnevio.mydefaultpname.base;

import android.os.AsyncTask;

import java.util.List;

final class RecyclerFilterTask extends AsyncTask {

	final RecyclerSearchActivity recyclerActivity;

	RecyclerFilterTask(RecyclerSearchActivity recyclerActivity) {
		this.recyclerActivity = recyclerActivity;
	}

	@Override
	protected final void onPreExecute() {
		recyclerActivity.showLoading();
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		CharSequence[] parms = (CharSequence[]) params;

		if(!isCancelled()) {
			List results = recyclerActivity.filterItems(parms[0]);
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

				recyclerActivity.publishResults(list);

				recyclerActivity.getRecyclerView().setOnScrollListener(recyclerActivity.imageLoader.getRecyclerScrollListener());

			}

			//restore scroll position
			if(recyclerActivity.savedListState != null) {
				// Requires setLayoutManager to have been called before results arrive.
				recyclerActivity.getLayoutManager().onRestoreInstanceState(recyclerActivity.savedListState);
				recyclerActivity.savedListState = null;
			}

			recyclerActivity.buildSideIndex();
		}
	}	
}
