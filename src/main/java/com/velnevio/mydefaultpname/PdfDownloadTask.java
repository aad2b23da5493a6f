/*
 * Runnable that uses FileDownloader to download the PDF whose URL comes from the activity's data
 * object, saving it to the absolute path of the given file.
 */
package com.velnevio.mydefaultpname;

import com.velnevio.mydefaultpname.network.FileDownloader;

import java.io.File;

final class PdfDownloadTask implements Runnable {
    final PresentationDisplayActivity activity;

    final File file;

    public final void run() {
        FileDownloader.download(activity.data.getPdfUrl(), file.getAbsolutePath());
    }

    PdfDownloadTask(PresentationDisplayActivity activity, File file)
    {
        this.activity = activity;

        this.file = file;
    }
}
