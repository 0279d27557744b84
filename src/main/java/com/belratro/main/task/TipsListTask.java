/*
 * Fetches the tips list for one item id in the background. It sends message 206 to the handler
 * with the id as arg1 and the ResultModel as obj, so the receiver can match each result to its
 * item. create cancels the previous unfinished task, which then sends nothing.
 */
package com.belratro.main.task;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.belratro.net.ApiManager;
import com.belratro.net.download.ResultModel;

public class TipsListTask extends AsyncTask {
	Handler handler;
	static TipsListTask instance;
	protected static TipsListTask create(Handler handler) {
		if (instance != null) {
			instance.cancel(true);
		}

		instance = new TipsListTask();
		instance.handler = handler;
		return instance;
	}

	protected Message fetchTips(Integer... args) {
		int itemId = args[0];
		ResultModel result = ApiManager.getInstance().getTipsList(itemId);
		return handler.obtainMessage(206, itemId, 0, result);
	}

	protected void sendResult(Message msg) {
		msg.sendToTarget();
	}

	@Override
	protected Object doInBackground(Object... params) {
		return fetchTips((Integer[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		sendResult((Message) result);
	}
}
