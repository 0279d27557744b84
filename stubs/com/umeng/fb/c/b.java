/*
 * Stand-in for the Umeng feedback SDK's feedback listener (shipped obfuscated as com.umeng.fb.c.b),
 * as the app implements it.
 */
package com.umeng.fb.c;

import android.app.Activity;

import java.util.Map;

public interface b {

	/**
	 * The feedback form is reset, with its contact and remark fields. The stand-in form never calls
	 * it.
	 */
	void a(Activity activity, Map contact, Map remark);

	/**
	 * The feedback form was submitted.
	 */
	void a(Activity activity);
}
