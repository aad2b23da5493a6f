/*
 * Runnable that copies one document asset from its URL to the absolute path of a local file when a
 * background thread runs it. DocumentAssetDownloader creates one for each MP3 or PDF that has no
 * file yet and submits it to BackgroundExecutor.
 */
package com.velnevio.mydefaultpname.documents;

import com.velnevio.mydefaultpname.documents.assets.DocumentAssetData;
import com.velnevio.mydefaultpname.network.FileDownloader;

import java.io.File;

final class AssetDownloadTask implements Runnable {

    final DocumentAssetDownloader owner;

    final DocumentAssetData asset;

    final File file;

    AssetDownloadTask(DocumentAssetDownloader owner,
                      DocumentAssetData asset,
                      File file) {
        this.owner = owner;
        this.asset = asset;
        this.file = file;
    }

    @Override
    public void run() {
        FileDownloader.download(asset.getUrl(),
                file.getAbsolutePath());
    }
}
