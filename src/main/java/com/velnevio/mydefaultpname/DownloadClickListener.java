package com.velnevio.mydefaultpname;

import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import com.velnevio.mydefaultpname.navigation.NavigationHelper;
import com.velnevio.mydefaultpname.network.NetworkUtils;
import com.velnevio.mydefaultpname.presenters.PresenterData;
import com.velnevio.mydefaultpname.schedules.PdfFileName;

import java.io.File;
import java.util.Map;

final class DownloadClickListener implements View.OnClickListener {
    final PresentationDisplayActivity activity;

    final Map links;

    final PresenterData presenter;

    public final void onClick(View v) {
        File file1 = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        File file = new File(file1, ((PdfFileName)links.get(presenter.getId())).getFileName());
        if(file.exists())
        {
            NavigationHelper.openFile(v.getContext(), file);
        } else
        if(activity.getSettings().isWifiOnly() && !NetworkUtils.isWifiConnected(v.getContext()))
            Toast.makeText(v.getContext(), "Cannot download if wifi is not connected.", Toast.LENGTH_LONG).show();
        else
            NavigationHelper.openUrl(v.getContext(), ((PdfFileName)links.get(presenter.getId())).getUrl());
    }

    DownloadClickListener(PresentationDisplayActivity presentationdisplayactivity, Map map, PresenterData presenterdata)
    {
        activity = presentationdisplayactivity;

        links = map;
        presenter = presenterdata;
    }
}
