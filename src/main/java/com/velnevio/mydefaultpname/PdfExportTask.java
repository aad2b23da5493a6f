/*
 * Runnable that uses FileDownloader to download the shown presentation's PDF URL, saving it to the
 * absolute path of the given file.
 */
package com.velnevio.mydefaultpname;

import com.velnevio.mydefaultpname.network.FileDownloader;

import java.io.File;

final class PdfExportTask implements Runnable {
    final PresentationDisplayActivity activity;

    final File file;

    public final void run() {
        FileDownloader.download(activity.presentation.getPDFUrl(), file.getAbsolutePath());
    }

    PdfExportTask(PresentationDisplayActivity activity, File file)
    {
        this.activity = activity;

        this.file = file;
    }
}
