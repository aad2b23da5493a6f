/*
 * Narrows the base presentation query to rows whose room is not the empty string and sorts the
 * results by the startUNIX field.
 */
package com.velnevio.mydefaultpname.glance;

import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.presentations.query.PresentationDatabase;
import com.velnevio.mydefaultpname.presentations.query.PresentationQuery;

public final class PresentationGlanceQuery extends PresentationQuery {
    public PresentationGlanceQuery(PresentationDatabase presentationDatabase) {
        super(presentationDatabase);
    }

    @Override
    protected final QueryParams getQueryParams() {
        QueryParams params = super.getQueryParams();
        // Adds to the parent's parameters, so the base filters still apply.
        params.addNotEquals("room", "");
        return params;
    }

    @Override
    protected final String getSortField() {
        return "startUNIX";
    }
}
