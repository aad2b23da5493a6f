package com.velnevio.mydefaultpname.activities.login;

import android.view.View;

import com.velnevio.mydefaultpname.utils.DeviceUtils;

final class CreateAccountClickListener implements View.OnClickListener {

	final CreateAccountScreen cas;

	CreateAccountClickListener(CreateAccountScreen cas) {
		this.cas = cas;
	}

	/** Sends a complete form; the button stays off until the server has answered. */
	@Override
	public final void onClick(View v) {
		// First name, last name and email must be filled in before anything is sent.
		if (!cas.hasRequiredFields()) {
			DeviceUtils.showAlert(cas.activity, "Data Entry Error", "Please enter your first name, last name and email.");
			return;
		}
		// Removing the listener stops a second tap from sending twice. The screen must set it back
		// when the server answers.
		cas.createAccountButton.setOnClickListener(null);
		cas.startCreateAccountService();
	}
}
