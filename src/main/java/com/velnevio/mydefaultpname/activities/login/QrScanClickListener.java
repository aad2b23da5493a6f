/*
 * Starts a QR scan from the event code screen's header button by passing the hosting activity,
 * which must be a BaseActivity, to a new QrScanLauncher on each click.
 */
package com.velnevio.mydefaultpname.activities.login;

import android.view.View;

import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.scan.QrScanLauncher;

final class QrScanClickListener implements View.OnClickListener {
	final EventCodeScreen ecs;
	QrScanClickListener(EventCodeScreen ecs)
	{
		this.ecs = ecs;
	}
	@Override
	public final void onClick(View v) 
	{
		new QrScanLauncher((BaseActivity) ecs.activity).start();
	}
}
