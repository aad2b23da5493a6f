/*
 * Background job that downloads one URL to the absolute path of the given file. FaqDownloadTask
 * creates it when that file is not yet on disk.
 */
package com.velnevio.mydefaultpname.config;

import com.velnevio.mydefaultpname.network.FileDownloader;

import java.io.File;

final class FaqDownloadRunnable implements Runnable {

    final FaqDownloadTask owner;
    final File file;
    final String url;

    FaqDownloadRunnable(final FaqDownloadTask owner, final String url, final File file) {
        this.owner = owner;
        this.url = url;
        this.file = file;
    }

    @Override
    public final void run() {
        FileDownloader.download(url, file.getAbsolutePath());
    }

}
