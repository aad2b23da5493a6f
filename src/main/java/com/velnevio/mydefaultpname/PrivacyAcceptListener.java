/*
 * Accept button for the privacy screen. It marks the shared static account as privacy-signed and
 * saves it with a DAO that is created and closed on each click. It then moves to the next screen,
 * or waits for configuration if none is loaded yet.
 */
package com.velnevio.mydefaultpname;

import android.app.ProgressDialog;
import android.os.Message;
import android.view.View;

import com.velnevio.mydefaultpname.account.AccountDao;

final class PrivacyAcceptListener
        implements View.OnClickListener {
    final PrivacyActivity privacyActivity;

    public final void onClick(View v) {
        PrivacyActivity.account.setPrivacySigned(true);
        AccountDao accountDao = new AccountDao(this.privacyActivity);
        accountDao.save(PrivacyActivity.account);
        accountDao.close();
        // Without configuration, a progress dialog is shown and an empty message is posted to the
        // activity's handler after 1000 ms, so the handler does the waiting.
        if (EventScribeApplication.getConfigInfo() != null) {
            this.privacyActivity.launchNextScreen();
        } else {
            this.privacyActivity.progressDialog = ProgressDialog.show(this.privacyActivity, "", "Loading Configuration");
            this.privacyActivity.handler.sendMessageDelayed(new Message(), 1000);
        }
    }

    PrivacyAcceptListener(PrivacyActivity privacyActivity) {
        this.privacyActivity = privacyActivity;
    }
}
