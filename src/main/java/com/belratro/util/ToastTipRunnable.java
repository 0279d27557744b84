/*
 * Shows a short toast from a resource id, like ToastResIdRunnable; ToastUtil.showToastTip posts it
 * to the main thread.
 */
package com.belratro.util;

import android.content.Context;
import android.widget.Toast;

class ToastTipRunnable implements Runnable {

	private final Context context;

	private final int resid;

	ToastTipRunnable(Context context, int resid) {
		this.context = context;
		this.resid = resid;
	}

	@Override
	public void run() {

		Toast.makeText(context, resid, Toast.LENGTH_SHORT).show();
	}

}
