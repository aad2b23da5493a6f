/*
 * Fetches the conference's FAQ file into the public Downloads directory on a background executor.
 * shouldDownload accepts only a non-empty FAQ value that FileUtils treats as a file URL, and both
 * methods need a stored config.
 */
package com.velnevio.mydefaultpname.config;

import android.os.Environment;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.executor.BackgroundExecutor;
import com.velnevio.mydefaultpname.network.DownloadTask;
import com.velnevio.mydefaultpname.utils.FileUtils;
import com.velnevio.mydefaultpname.utils.StringUtils;

import java.io.File;

public final class FaqDownloadTask implements DownloadTask {

    private Conference conference;

    public FaqDownloadTask(final Conference conference) {
        this.conference = conference;
    }

    @Override
    public final boolean shouldDownload() {
        final String fileUrl = conference.getConfig().getFaq();
        return StringUtils.isNotEmpty(fileUrl) && FileUtils.isFileUrl(fileUrl);
    }

    @Override
    public final boolean download() {
        final String faq = conference.getConfig().getFaq();
        // The local name comes from the FAQ URL, and a file already present under that name is not
        // downloaded again.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        File toDownload = new File(dir, FileUtils.getFileName(faq));
        if (!toDownload.exists()) {
            BackgroundExecutor.instance.execute(new FaqDownloadRunnable(this, faq, toDownload));
        }
        // True means the download was queued or was not needed, not that it finished, because the
        // work runs on the executor.
        return true;
    }

}
