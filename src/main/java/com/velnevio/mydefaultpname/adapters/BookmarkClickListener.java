package com.velnevio.mydefaultpname.adapters;

import android.view.View;
import android.widget.ImageView;

import com.velnevio.mydefaultpname.utils.ui.BookmarkIcon;

/** A click listener for bookmarking elements in the universal search adapter.
 * 
 * @see SearchResultsAdapter
 */
final class BookmarkClickListener implements View.OnClickListener {

	/** The instance of the parent adapter in which this listener
	 * was created
	 */
    final SearchResultsAdapter adapter;
    
    /** The item displayed in the clicked row */
    com.velnevio.mydefaultpname.listable.Listable item = null;
    
    /**
     * @param	adapter the instance of the SearchResultsAdapter
     * in which this listener is created
     * @param listable the item displayed in the row
     */
    public BookmarkClickListener(final SearchResultsAdapter adapter, 
            final com.velnevio.mydefaultpname.listable.Listable listable) {
        this.adapter = adapter;
        item = listable;
    }

    /** Hitting the click on the given view, toggle the image between 
     * two star icons, a filled in one, and an empty one.
     * @param v The view that is clicked on
     */
	@Override
	public void onClick(View v) {
		// The icon is chosen from the state before the toggle, so it already shows the state the
		// item is about to enter.
		if (item.isBookmarked()) {
			adapter.imageLoader.displayImage((ImageView) v, BookmarkIcon.NOT_BOOKMARKED);
		} else {
			adapter.imageLoader.displayImage((ImageView) v, BookmarkIcon.BOOKMARKED);
		}
		// The toggle comes after the icon call because the check above reads the old state.
		item.toggleBookmark();
	}

}
