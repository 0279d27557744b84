/*
 * Shows short toasts from any thread by posting a runnable to a Handler on the main looper, which
 * displays it there. Each method swallows any exception, so a failed post shows nothing and is not
 * reported to the caller.
 */
package com.belratro.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class ToastUtil {

	public static void showToast(final Context context, final int resid) {
		try {
			Handler localHandler = new Handler(Looper.getMainLooper());
			ToastResIdRunnable run = new ToastResIdRunnable(context, resid);
			localHandler.post(run);
		} catch (Exception e) {
		}
	}

	public static void showToast(final Context context, final String text) {
		try {
			Handler localHandler = new Handler(Looper.getMainLooper());
			ToastTextRunnable run = new ToastTextRunnable(context, text);
			localHandler.post(run);
		} catch (Exception e) {
		}
	}

	public static void showToastTip(Context context, int id) {
		try {
			new Handler(Looper.getMainLooper()).post(new ToastTipRunnable(context, id));
		} catch (Exception e) {
		}
	}

}
