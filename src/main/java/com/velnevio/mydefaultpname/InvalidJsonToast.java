/*
 * Shows a toast on the container load activity reporting invalid JSON, followed by the parse
 * exception's message.
 */
package com.velnevio.mydefaultpname;

import com.velnevio.mydefaultpname.utils.ToastUtils;
import com.google.gson.JsonSyntaxException;

final class InvalidJsonToast implements Runnable {
	final ContainerLoadActivity activity;
	final JsonSyntaxException exception;
	InvalidJsonToast(ContainerLoadActivity activity, JsonSyntaxException exception) {
		this.activity = activity;
		this.exception = exception;
	}
	@Override
	public final void run() {
		ToastUtils.show(activity, "Invalid json passed: " + exception.getMessage());
	}
}
