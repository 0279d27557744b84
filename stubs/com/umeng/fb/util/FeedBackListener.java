/*
 * Stand-in for the Umeng feedback SDK's feedback listener (com.umeng.fb.util.FeedBackListener),
 * as the app implements it.
 */
package com.umeng.fb.util;

import android.app.Activity;

import java.util.Map;

public interface FeedBackListener {

	/**
	 * The feedback form is reset, with its contact and remark fields. The stand-in form never calls
	 * it.
	 */
	void onResetFB(Activity activity, Map contact, Map remark);

	/**
	 * The feedback form was submitted.
	 */
	void onSubmitFB(Activity activity);
}
