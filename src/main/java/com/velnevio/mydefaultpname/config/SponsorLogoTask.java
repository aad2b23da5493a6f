/*
 * Collects sponsor logo URLs from the conference config for a UrlListTask owned by another
 * download task.
 */
package com.velnevio.mydefaultpname.config;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.network.DownloadTask;
import com.velnevio.mydefaultpname.network.UrlListTask;

public final class SponsorLogoTask extends UrlListTask {

    public SponsorLogoTask(final DownloadTask owner, final Conference conference) {
        super(owner, conference);
    }

    @Override
    public final void collectUrls() {
        if (conference.getConfig() != null) {
            addSponsorLogo(conference.getConfig().getSponsor1().split(","));
            addSponsorLogo(conference.getConfig().getSponsor2().split(","));
            addSponsorLogo(conference.getConfig().getSponsor3().split(","));
        }

    }

    /**
     * Each sponsor entry is comma-separated, and its third field is the logo file name. So
     * "Acme,x,acme.png" adds the sponsor upload path plus "acme.png", and entries with fewer than
     * three fields are skipped.
     */
    private void addSponsorLogo(String[] parts) {
        if (parts.length >= 3) {
            addUrl("http://www.conference-host.example/upload/app/sponsors/" + parts[2]);
        }
    }

}
