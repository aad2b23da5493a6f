/*
 * List-row adapter for one DocumentData. Group and title pass straight through from the document,
 * every item reports itself as bookmarkable, and the bookmark flag is a string read through
 * StringUtils.isTrue.
 */
package com.velnevio.mydefaultpname.documents;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.listable.ListItem;
import com.velnevio.mydefaultpname.utils.StringUtils;

/**
 * Wraps a document for list display purposes.
 */
public final class DocumentListItem extends ListItem {

    private final DocumentData document;

    public DocumentListItem(DocumentData document,
                            Conference conference,
                            int index) {
        super(conference, index);
        this.document = document;
    }

    @Override
    public boolean isBookmarkable() {
        return true;
    }

    @Override
    public String getGroup() {
        return document.getGroup();
    }

    @Override
    public String getTitle() {
        return document.getTitle();
    }

    @Override
    public boolean isBookmarked() {
        return StringUtils.isTrue(document.getBookmarked());
    }

    @Override
    public void toggleBookmark() {
        // Each toggle opens its own DocumentDao from the application context and closes it after
        // the update, so the item holds no database handle between calls.
        DocumentDao documentDao = new DocumentDao(EventScribeApplication.getInstance());
        document.toggleBookmark();
        documentDao.update(document);
        documentDao.close();
    }

}
