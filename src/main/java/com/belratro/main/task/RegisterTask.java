/*
 * Runs one ApiManager register call in the background and sends the ResultModel to the handler as
 * message 101. Parameters are a URL string, then an Integer page. create cancels the instance it
 * made before, so a replaced task that has not finished skips onPostExecute and sends nothing.
 */
package com.belratro.main.task;

import android.os.AsyncTask;
import android.os.Handler;

import com.belratro.net.ApiManager;
import com.belratro.net.download.ResultModel;

public class RegisterTask extends AsyncTask {
	Handler handler;
	static RegisterTask instance;
	protected static RegisterTask create(Handler handler) {
		if (instance != null) {
			instance.cancel(true);
		}

		instance = new RegisterTask();
		instance.handler = handler;
		return instance;
	}

	protected ResultModel register(Object... args) {
		String url = (String) args[0];
		int page = (Integer) args[1];
		return ApiManager.getInstance().register(url, page);
	}

	protected void sendResult(ResultModel result) {
		handler.obtainMessage(101, result).sendToTarget();
	}

	@Override
	protected Object doInBackground(Object... params) {
		return register(params);
	}

	@Override
	protected void onPostExecute(Object result) {
		sendResult((ResultModel) result);
	}
}
