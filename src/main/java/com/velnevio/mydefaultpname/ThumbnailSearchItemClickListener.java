/*
 * Opens the detail screen for a tapped thumbnail search result. Poster searches pass the poster
 * data object itself, while other searches pass the presentation id. The activity's isPosterSearch
 * flag decides the cast, so results must hold PosterData or PresentationData to match.
 */
package com.velnevio.mydefaultpname;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.posters.PosterDisplayActivity;
import com.velnevio.mydefaultpname.presentations.PresentationData;

final class ThumbnailSearchItemClickListener implements AdapterView.OnItemClickListener {

	final ThumbnailSearchActivity activity;
	ThumbnailSearchItemClickListener(ThumbnailSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		Intent i;
        if(activity.isPosterSearch) {
        	i = new Intent(activity, PosterDisplayActivity.class);
            // The clicked position indexes activity.results directly, so results must be in the
            // same order as the grid's items.
            i.putExtra("posterData", (PosterData)activity.results.get(position));
            activity.startActivity(i);
        } else {
        	i = new Intent(activity, PresentationDisplayActivity.class);
            i.putExtra("presentationID", ((PresentationData)activity.results.get(position)).getId());
            activity.startActivity(i);
        }
    }
	
}
