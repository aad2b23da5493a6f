/*
 * lookup wraps each DocumentData in a new DocumentBookmarkItem that shares this factory's
 * DocumentDao, so every toggle made through the returned items is saved with the same DAO.
 */
package com.velnevio.mydefaultpname.documents;

import com.velnevio.mydefaultpname.bookmark.BookmarkLookup;
import com.velnevio.mydefaultpname.bookmark.Bookmarkable;

/**
 * Creates {@link com.velnevio.mydefaultpname.bookmark.Bookmarkable Bookmarkable} document items.
 */
public final class DocumentBookmarkItemFactory implements BookmarkLookup<DocumentData> {

    private final DocumentDao dao;

    public DocumentBookmarkItemFactory(DocumentDao dao) {
        this.dao = dao;
    }

    @Override
    public Bookmarkable lookup(DocumentData document) {
        return new DocumentBookmarkItem(document, dao);
    }

}
