/*
 * Stand-in for the Umeng feedback SDK's service entry point (com.umeng.fb.UMFeedbackService). Only
 * the static calls the app makes are declared. There is no server, so there
 * are never developer replies to announce; the feedback screen is the plain FeedbackActivity.
 */
package com.umeng.fb;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.fb.util.FeedBackListener;

public class UMFeedbackService {

	/**
	 * Listener told when the feedback form is submitted.
	 */
	static FeedBackListener listener;

	/**
	 * Checks for new developer replies and announces them in the given style. There are none here.
	 */
	public static void enableNewReplyNotification(Context context, NotificationType style) {
	}

	/**
	 * Shows the feedback screen.s back button. The stand-in screen has none.
	 */
	public static void setGoBackButtonVisible() {
	}

	public static void setFeedBackListener(FeedBackListener feedbackListener) {
		listener = feedbackListener;
	}

	/**
	 * Opens the feedback screen.
	 */
	public static void openUmengFeedbackSDK(Activity activity) {
		activity.startActivity(new Intent(activity, FeedbackActivity.class));
	}
}
