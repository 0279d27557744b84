/*
 * Stand-in for the Umeng feedback SDK's service entry point (shipped obfuscated; the app names it
 * com.umeng.fb.b_2). Only the static calls the app makes are declared. There is no server, so there
 * are never developer replies to announce; the feedback screen is the plain FeedbackActivity.
 */
package com.umeng.fb;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class b_2 {

	/**
	 * Listener told when the feedback form is submitted.
	 */
	static com.umeng.fb.c.b listener;

	/**
	 * Checks for new developer replies and announces them in the given style. There are none here.
	 */
	public static void a(Context context, a_2 style) {
	}

	/**
	 * Setup before the feedback screen opens. Nothing to set up here.
	 */
	public static void b() {
	}

	public static void a(com.umeng.fb.c.b feedbackListener) {
		listener = feedbackListener;
	}

	/**
	 * Opens the feedback screen.
	 */
	public static void a(Activity activity) {
		activity.startActivity(new Intent(activity, FeedbackActivity.class));
	}
}
