package com.velnevio.mydefaultpname.glance;

import com.velnevio.mydefaultpname.query.QueryParams;
import com.velnevio.mydefaultpname.presentations.dao.PresentationDatabase;
import com.velnevio.mydefaultpname.presentations.dao.PresentationQuery;

public final class PresentationGlanceQuery extends PresentationQuery {
    public PresentationGlanceQuery(PresentationDatabase presentationDatabase) {
        super(presentationDatabase);
    }

    @Override
    protected final QueryParams getQueryParams() {
        QueryParams params = super.getQueryParams();
        params.addCondition("presentationRoom", "");
        return params;
    }

    @Override
    protected final String getSortField() {
        return "presentationTimeStartUNIX";
    }
}
