/*
 * Handler that waits for configuration after the privacy screen is accepted. Each message checks
 * whether configuration has loaded. If it has, the handler closes the progress dialog when it is
 * showing and launches the next screen.
 */
package com.velnevio.mydefaultpname;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.velnevio.mydefaultpname.utils.ShareUrlBuilder;

final class PrivacyConfigHandler extends Handler {
    final PrivacyActivity privacyActivity;


    PrivacyConfigHandler(PrivacyActivity activity) {
        this.privacyActivity = activity;
    }


    public final void handleMessage(Message msg) {
        if (EventScribeApplication.getConfigInfo() != null) {
            if (this.privacyActivity.progressDialog != null && this.privacyActivity.progressDialog.isShowing()) {
                this.privacyActivity.progressDialog.dismiss();
            }
            this.privacyActivity.launchNextScreen();
        } else if (ShareUrlBuilder.isOnline(this.privacyActivity.getApplicationContext())) {
            // While online but still without configuration, it reposts itself after 1000 ms, so
            // checking repeats every second as long as the connection lasts.
            sendMessageDelayed(new Message(), 1000);
        } else {
            // When offline, the checking stops: the dialog is closed if showing, and a toast asks
            // the user to try again later.
            if (this.privacyActivity.progressDialog != null && this.privacyActivity.progressDialog.isShowing()) {
                this.privacyActivity.progressDialog.dismiss();
            }
            Toast.makeText(this.privacyActivity, "Internet Connection is required.  Please try again later.", Toast.LENGTH_LONG).show();
        }
    }
}
