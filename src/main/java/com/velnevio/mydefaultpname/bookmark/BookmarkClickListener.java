package com.velnevio.mydefaultpname.bookmark;

import android.view.View;
import android.widget.ImageView;

import com.velnevio.mydefaultpname.imageloader.DisplayOptions;
import com.velnevio.mydefaultpname.imageloader.ImageLoader;
import com.velnevio.mydefaultpname.utils.ui.BookmarkIcon;

/**
 * Toggles the bookmark of the item held in the clicked view's tag, then swaps the icon. The view
 * must be an ImageView whose tag is a T.
 */
public final class BookmarkClickListener<T> implements View.OnClickListener {

	private final ImageLoader imageLoader;
	private final DisplayOptions imageOptions;
	private BookmarkLookup<T> resolver = null;
	
	public BookmarkClickListener(BookmarkLookup<T> resolver,
			ImageLoader imageLoader, DisplayOptions imageOptions) {
		this.resolver = resolver;
		this.imageLoader = imageLoader;
		this.imageOptions = imageOptions;
	}
	
	@Override
	public final void onClick(View v) {
		@SuppressWarnings("unchecked")
		T item = (T) v.getTag();
		Bookmarkable bmItem = resolver.lookup(item);
		
		// Toggle before reading the state, so the icon shows the new value.
		bmItem.toggleBookmark();
		if (bmItem.isBookmarked()) {
			imageLoader.displayImage((ImageView) v, BookmarkIcon.BOOKMARKED, imageOptions);
		} else {
			imageLoader.displayImage((ImageView) v, BookmarkIcon.NOT_BOOKMARKED, imageOptions);
		}
	}

}
