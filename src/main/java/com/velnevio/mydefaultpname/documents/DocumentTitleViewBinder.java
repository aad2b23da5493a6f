package com.velnevio.mydefaultpname.documents;

import android.widget.TextView;

import com.velnevio.mydefaultpname.recycler.ItemBinder;

/**
 * Binds title views for document items.
 */
public final class DocumentTitleViewBinder implements ItemBinder<DocumentData, TextView> {

    private int textColor;

    /**
     * Creates a new binder.
     *
     * @param textColor The color, as an int, to be applied to the title's text.
     */
    public DocumentTitleViewBinder(int textColor) {
        this.textColor = textColor;
    }

    @Override
    public void bind(DocumentData document, TextView titleView) {

        // The color is set on every bind so a recycled view never keeps a stale color. The short
        // title is shown, not the full title.
        titleView.setTextColor(textColor);
        titleView.setText(document.getShortTitle());

    }

    @Override
    public void bound(TextView view) {

    }

}
