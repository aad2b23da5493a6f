package com.velnevio.mydefaultpname.config;

import android.os.Environment;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.executor.BackgroundExecutor;
import com.velnevio.mydefaultpname.network.DownloadTask;
import com.velnevio.mydefaultpname.utils.FileUtils2;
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
        return StringUtils.isNotEmpty(fileUrl) && FileUtils2.isFileUrl(fileUrl);
    }

    @Override
    public final boolean download() {
        final String faq = conference.getConfig().getFaq();
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        File toDownload = new File(dir, FileUtils2.getFileName(faq));
        if (!toDownload.exists()) {
            BackgroundExecutor.instance.execute(new FaqDownloadRunnable(this, faq, toDownload));
        }
        return true;
    }

}
