/*
 * Builds the event code screen. When the event supports QR login and the device can scan, the
 * header shows a QR scan button; otherwise the header is collapsed to zero height. The code field
 * and submit button are then labeled from the login labels. The submit click and the keyboard
 * action check the code through EventCodeSubmitListener and EventCodeEditorListener, both built
 * with the same EditText.
 */
package com.velnevio.mydefaultpname.activities.login;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnevio.mydefaultpname.labels.LabelProvider;
import com.velnevio.mydefaultpname.utils.ui.BookmarkIcon;
import com.velnevio.mydefaultpname.utils.ui.ColorTouchListener;
import com.velnevio.mydefaultpname.utils.ui.HtmlTextSetter;
import com.velnevio.mydefaultpname.utils.DeviceUtils;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.primraer2016.R;

/**
 * This class displays the Enter Event Code screen. From here it displays the additional instructions, and then allows you to enter data in an EditText.  When you hit submit or "enter", the entered code is checked against the event's code.
 *
 */
public final class EventCodeScreen extends BaseLoginScreen {
	
	public EventCodeScreen(Activity activity) {
		super(activity);
		subScreen = true;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		activity.setContentView(R.layout.event_code);
		//QR scan button
		View header = activity.findViewById(R.id.header);
		if (getAppInfo().hasLoginQr() && DeviceUtils.canScanQr()) {
			ImageView qrScan = (ImageView) activity.findViewById(R.id.scanQR);
			qrScan.setOnClickListener(new QrScanClickListener(this));
			// A malformed nav color keeps the default header and icon colors. If the background
			// parses but the foreground does not, only the background changes.
			try{
				header.setBackgroundColor(Color.parseColor(getAppInfo().getNavBgColor()));
				qrScan.setColorFilter(Color.parseColor(getAppInfo().getNavFgColor()));
			}catch(IllegalArgumentException iae){
				//Do nothing, leave it as default
			}
		} else {
			// With no scan option, the header is hidden by giving it a height of 0.
			BookmarkIcon.setHeight(header, 0);
		}
		
		LabelProvider loginLabels = new LabelProvider(getAppInfo().getLoginLabels());

		TextView eventCodeLabel = (TextView) activity.findViewById(R.id.eventCodeTV);
		final EditText codeField = (EditText) activity.findViewById(R.id.eventCodeET);
		// Labels 20, 21 and 22 are the code caption, the button text and the HTML details.
		eventCodeLabel.setText(loginLabels.getLabel(20));
		
		TextView submitButton = (TextView) activity.findViewById(R.id.submitEventCodeBtn);
		submitButton.setText(loginLabels.getLabel(21));
		// The cast assumes the button background is a GradientDrawable, and the color is applied
		// only when one is set.
		if(StringUtils.isNotEmpty(getAppInfo().getLoginBtnColor())) {
			((GradientDrawable)submitButton.getBackground()).setColor(Color.parseColor(getAppInfo().getLoginBtnColor()));
		}
		submitButton.setOnTouchListener(new ColorTouchListener(getAppInfo().getLoginBtnColor()));
		// Unlike the editor listener, the click path does not skip empty input: an empty field is
		// still compared and fails unless the event code is also empty.
		submitButton.setOnClickListener(new EventCodeSubmitListener(this, codeField));
		
		codeField.setOnEditorActionListener(new EventCodeEditorListener(this, codeField));
		
		HtmlTextSetter.loadHtml((WebView) activity.findViewById(R.id.eventCodeDetailsTV), loginLabels.getLabel(22), HtmlTextSetter.defaultFontSize());
	}
}
