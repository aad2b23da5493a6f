package com.velnevio.mydefaultpname.activities.login;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class CreateAccountEditorListener implements TextView.OnEditorActionListener {

	final CreateAccountScreen cas;

	CreateAccountEditorListener(CreateAccountScreen cas) {
		this.cas = cas;
	}

	/** Enter on the email field presses the button, while it is on. */
	@Override
	public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Done, Go or a hardware Enter. event is null for IME actions, hence the check.
		if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO
				|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
			// performClick does nothing while the button has no listener, so a form already sent
			// is not sent again.
			cas.createAccountButton.performClick();
			return true;
		}
		return false;
	}
}
