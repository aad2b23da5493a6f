package com.velnevio.mydefaultpname.documents;

import android.view.View;
import android.widget.ImageView;

import com.velnevio.mydefaultpname.imageloader.ImageLoader;
import com.velnevio.mydefaultpname.recycler.ItemBinder;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.ui.BookmarkIcon;

/**
 * Binds bookmark icon views for document items.
 */
public final class DocumentBookmarkViewBinder implements ItemBinder<DocumentData, ImageView> {

    private ImageLoader iconSetter;

    private View.OnClickListener clickListener;

    /**
     * Create a new binder.
     *
     * @param loader A {@link ImageLoader} to use in binding the icon.
     * @param listener The click listener to set on successfully bound items.
     */
    public DocumentBookmarkViewBinder(ImageLoader loader,
                                      View.OnClickListener listener) {
        this.iconSetter = loader;
        this.clickListener = listener;
    }

    @Override
    public void bind(DocumentData item, ImageView imageView) {

        // Both branches set an icon, so a recycled view never keeps the previous item's bookmark
        // state.
        if (StringUtils.isTrue(item.getBookmarked())) {
            iconSetter.displayImage(imageView,
                    BookmarkIcon.BOOKMARKED);

        } else {
            iconSetter.displayImage(imageView,
                    BookmarkIcon.NOT_BOOKMARKED);
        }

        // One listener serves every row. The tag carries the bound document so it can be read back
        // from the clicked view.
        imageView.setTag(item);
        imageView.setOnClickListener(clickListener);

    }

    @Override
    public void bound(ImageView view) {

    }

}
