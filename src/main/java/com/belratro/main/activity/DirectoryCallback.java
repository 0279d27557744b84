/*
 * Feedback listener for the directory screen. Resetting clears the status text, and submitting
 * shows an error toast only when NetworkUtil.getNetworkType returns -1001; any other value shows
 * nothing.
 */
package com.belratro.main.activity;

import android.app.Activity;
import android.widget.TextView;

import com.belratro.main.R;
import com.belratro.util.NetworkUtil;
import com.belratro.util.ToastUtil;

import java.util.Map;

class DirectoryCallback implements com.umeng.fb.util.FeedBackListener {

	final DirectoryActivity activity;

	DirectoryCallback(DirectoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResetFB(Activity activity, Map contact, Map remark) {
		// The status view is searched in the activity passed to this method, not in the stored
		// field.
		TextView textView = (TextView) activity.findViewById(R.id.text_status);
		textView.setText(null);
	}

	@Override
	public void onSubmitFB(Activity activity) {
		int errorCode = NetworkUtil.getNetworkType();
		if (-1001 == errorCode) {
			ToastUtil.showToast(activity, R.string.error_invalid_app_url);
		}
	}
}
