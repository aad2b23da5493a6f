/*
 * Click listener for one presenter shown on the presentation screen. A click opens that presenter
 * by id through NavigationHelper.openPresenter.
 */
package com.velnevio.mydefaultpname;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.NavigationHelper;
import com.velnevio.mydefaultpname.presenters.PresenterData;

final class PresenterClickListener implements View.OnClickListener {
    final PresentationDisplayActivity activity;

    final PresenterData presenter;

    public final void onClick(View v) {
        NavigationHelper.openPresenter(activity, presenter.getId());
    }

    PresenterClickListener(PresentationDisplayActivity activity, PresenterData presenter)
    {
        this.activity = activity;

        this.presenter = presenter;
    }
}
