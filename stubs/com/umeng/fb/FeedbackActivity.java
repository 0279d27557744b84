/*
 * Stand-in for the Umeng feedback SDK's feedback screen: a plain form with a text field and a send
 * button. Sending tells the listener given to UMFeedbackService and closes the screen; the text goes nowhere, as
 * there is no feedback server. Needs <activity android:name="com.umeng.fb.FeedbackActivity" /> in
 * the manifest.
 */
package com.umeng.fb;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class FeedbackActivity extends Activity implements View.OnClickListener {

	public EditText textView;
	public Button sendButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);

		TextView titleView = new TextView(this);
		titleView.setText("Feedback");
		layout.addView(titleView);

		textView = new EditText(this);
		textView.setMinLines(4);
		layout.addView(textView);

		sendButton = new Button(this);
		sendButton.setText("Send");
		sendButton.setOnClickListener(this);
		layout.addView(sendButton);

		setContentView(layout);
	}

	@Override
	public void onClick(View view) {
		if (UMFeedbackService.listener != null) {
			UMFeedbackService.listener.onSubmitFB(this);
		}
		finish();
	}
}
