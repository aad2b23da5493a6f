/*
 * Queues background downloads of the audio and PDF assets stored for one conference. After the
 * wi-fi check, downloadAssets reads every asset row that matches the conference's event and client
 * IDs. For each MP3 or PDF with no file yet in the public Downloads directory, it submits an
 * AssetDownloadTask to the shared BackgroundExecutor. The conference comes from the UrlListTask
 * base.
 */
package com.velnevio.mydefaultpname.documents;

import android.os.Environment;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.database.QueryParams;
import com.velnevio.mydefaultpname.documents.assets.DocumentAssetDao;
import com.velnevio.mydefaultpname.documents.assets.DocumentAssetData;
import com.velnevio.mydefaultpname.executor.BackgroundExecutor;
import com.velnevio.mydefaultpname.network.DownloadTask;
import com.velnevio.mydefaultpname.network.UrlListTask;
import com.velnevio.mydefaultpname.utils.FileUtils;
import com.velnevio.mydefaultpname.utils.ShareUrlBuilder;

import java.io.File;
import java.util.List;

/**
 * Downloads audio and PDF docking document assets.
 */
public final class DocumentAssetDownloader extends UrlListTask {

    public DocumentAssetDownloader(Conference conference,
                                   DownloadTask downloadTask) {
        super(downloadTask, conference);
    }

    @Override
    public void downloadAssets() {

        // Don't download assets when the wi-fi only setting
        // is on and there is no wi-fi.
        if (EventScribeApplication.getSettingsInfo().isWifiOnly()
            && !ShareUrlBuilder.isWifiActive(
                EventScribeApplication.getInstance())) {
            return;
        }

        // DocumentViewActivity checks this same public directory to decide whether a label opens a
        // local file or the remote URL.
        File downloadDir = Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);

        QueryParams qp = new QueryParams();
        qp.addEquals("appEventID", conference.getEventId());
        qp.addEquals("appClientID", conference.getClientId());

        DocumentAssetDao dao = new DocumentAssetDao(
                EventScribeApplication.getInstance());

        List<DocumentAssetData> assets = dao.find(qp);

        for (DocumentAssetData asset : assets) {

            if (asset.isMp3() || asset.isPdf()) {
                // The local file name comes only from the asset URL, so the existence check below
                // looks for that name in Downloads.
                File assetFile = new File(downloadDir,
                        FileUtils.getFileName(asset.getUrl()));

                // Assets whose file already exists are skipped, so calling this again queues only
                // assets that still have no file.
                if (!assetFile.exists()) {
                    BackgroundExecutor.instance.execute(
                            new AssetDownloadTask(this, asset, assetFile));
                }
            }
        }
    }

}
