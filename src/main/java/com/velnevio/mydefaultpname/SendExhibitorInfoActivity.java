package com.velnevio.mydefaultpname;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.network.HttpRequester;
import com.velnevio.mydefaultpname.utils.ToastUtils;
import com.velnevio.primraer2016.R;

/**
 * Sends my contact information to an exhibitor (extra "companyID").
 */
public class SendExhibitorInfoActivity extends BaseActivity {

	/**
	 * Filled in this order: company id from the extra, then account, event and client ids from the
	 * account.
	 */
	private static final String SEND_URL = "https://www.conference-app.example/app/booths/ExhibitorInfoSend2016-01.asp?CompanyID=%s&AccountID=%s&EventID=%s&ClientID=%s";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.send_exhibitor_info);
		AccountDetails account = EventScribeApplication.getAccountDetails();
		((TextView) findViewById(R.id.contact_tv)).setText(account.getAccountFirstName() + " " + account.getAccountLastName()
				+ "\n" + account.getAccountEmail());
	}

	@Override
	protected void updateTitle() {
		actionBar.setTitle(getString(R.string.send_my_info));
	}

	public void sendInfoPressed(final View button) {
		AccountDetails account = EventScribeApplication.getAccountDetails();
		// Disabled while the request runs, so repeated taps send once; it is enabled again when
		// the result comes back.
		button.setEnabled(false);
		new AsyncTask<String, Void, Boolean>() {
			@Override
			protected Boolean doInBackground(String... url) {
				// Counts as sent only when the reply matches "1"; any other reply counts as not
				// sent.
				return HttpRequester.responseMatches(url[0], "1");
			}

			@Override
			protected void onPostExecute(Boolean sent) {
				ToastUtils.show(SendExhibitorInfoActivity.this, getString(sent ? R.string.info_sent : R.string.info_not_sent));
				button.setEnabled(true);
				// The screen closes only on success; on failure it stays so the user can send
				// again.
				if (sent) {
					finish();
				}
			}
		}.execute(String.format(SEND_URL, getIntent().getStringExtra("companyID"), account.getAccountID(),
				account.getAccountEventID(), account.getAccountClientID()));
	}
}
