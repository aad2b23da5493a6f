/*
 * Adapts one DocumentData row to Bookmarkable. The bookmarked flag is a string read through
 * StringUtils.isTrue. Toggling flips the flag on the object and writes the row back through the
 * DocumentDao it was given.
 */
package com.velnevio.mydefaultpname.documents;

import com.velnevio.mydefaultpname.bookmark.Bookmarkable;
import com.velnevio.mydefaultpname.utils.StringUtils;

/**
 * Handles toggling and identifying
 * bookmarks on document items.
 */
public final class DocumentBookmarkItem implements Bookmarkable {

    private final DocumentData document;

    private final DocumentDao dao;

    public DocumentBookmarkItem(DocumentData document, DocumentDao documentDao) {
        this.document = document;
        this.dao = documentDao;
    }

    @Override
    public boolean isBookmarked() {
        return StringUtils.isTrue(document.getBookmarked());
    }

    @Override
    public void toggleBookmark() {
        document.toggleBookmark();
        dao.update(document);
    }

}
