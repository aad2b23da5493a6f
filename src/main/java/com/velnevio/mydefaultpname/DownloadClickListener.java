/*
 * Handles a click on a presenter's download entry. It looks up the presenter's file record by
 * presenter id. If that file already exists in the public Downloads folder, the file is opened.
 * Otherwise the record's URL is opened, unless the settings allow Wi-Fi only and Wi-Fi is not
 * connected.
 */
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

    final Map<String, PdfFileName> links;

    final PresenterData presenter;

    public final void onClick(View v) {
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // The local file name and the URL both come from the link map, keyed by presenter id.
        File file = new File(downloads, links.get(presenter.getId()).getFileName());
        // An existing file is opened directly, with no network check.
        if(file.exists())
        {
            NavigationHelper.openFile(v.getContext(), file);
        } else
        if(activity.getSettings().isWifiOnly() && !NetworkUtils.isWifiConnected(v.getContext()))
            Toast.makeText(v.getContext(), "Cannot download if wifi is not connected.", Toast.LENGTH_LONG).show();
        else
            NavigationHelper.openUrl(v.getContext(), links.get(presenter.getId()).getUrl());
    }

    DownloadClickListener(PresentationDisplayActivity activity, Map<String, PdfFileName> links, PresenterData presenter)
    {
        this.activity = activity;

        this.links = links;
        this.presenter = presenter;
    }
}
