package com.velnevio.mydefaultpname.adapters;

import android.view.View;
import android.widget.ImageView;

import com.velnevio.primraer2016.R;

/** Handles a click on the visited icon of a list row. */
final class VisitedClickListener implements View.OnClickListener{
    
    /** A reference to the SearchResultsAdapter in which this 
     * VisitedClickListener was created
     */
    final SearchResultsAdapter adapter;
    /** The Listable to check if it was visited or not */
    com.velnevio.mydefaultpname.listable.Listable item = null;
    /**
     * @param adapter the SearchResultsAdapter in which this 
     * VisitedClickListener will be created
     * @param listable the item displayed in the row
     */
    public VisitedClickListener(final SearchResultsAdapter adapter, 
            final com.velnevio.mydefaultpname.listable.Listable listable) {
        this.adapter = adapter;
        item = listable;
    }
    
    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    /* Depending on the state of the listable, update the status icon.
     */
	@Override
	public void onClick(View v) {
		// As with bookmarks, the icon drawn is the state after the toggle: a visited item gets the
		// unvisited icon.
		if (item.isVisited()) {
			adapter.imageLoader.displayImage((ImageView) v, "drawable://" + R.drawable.unvisited);
		} else {
			adapter.imageLoader.displayImage((ImageView) v, "drawable://" + R.drawable.visited);
		}
		// The toggle comes after the icon call because the check above reads the old state.
		item.toggleVisited();
	}

}
