/*
 * Removes one song from the favorites on a background thread. On a status-0 reply it starts a
 * category list reload. It then sends message 205 with the song id in arg1 and the success Boolean
 * in obj, from onPostExecute on the main thread.
 */
package com.belratro.main.task;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.belratro.net.ApiManager;
import com.belratro.net.download.ResultModel;
import com.belratro.net.objects.ResponseHeader;

public class RemoveFavoriteTask extends AsyncTask<Integer, Void, Object> {


	static RemoveFavoriteTask instance;
	
	Handler handler;
	
	protected static RemoveFavoriteTask create (Handler handler) {
		// Does not cancel the previous task, so every removal that finishes delivers its own 205.
		instance = new RemoveFavoriteTask();
		instance.handler = handler;
		return instance;
	}

	protected Message removeFavorite(Integer... integers) {

		// Only the first argument is used, and it is sent as a one-element music_ids list.
		int mid = integers[0];

		ApiManager api = ApiManager.getInstance();

		ResultModel result = api.removeFavorite(new int[] {mid});

		boolean ok = false;

		if (result instanceof ResponseHeader
			&&
				((ResponseHeader)result).status == 0) {
			// reload the category list after a successful change
			TaskLauncher.launchCategoryListTask(this.handler);
			ok = true;
		}

		// mid in arg1 lets the handler match the Boolean in obj to the song it removed.
		Message msg = this.handler.obtainMessage(205, mid, 0, ok);
		return msg;
	}

	@Override
	protected Object doInBackground(Integer... params) {
		return this.removeFavorite(params);
	}
	
	@Override
	protected void onPostExecute(Object result) {
		this.deliverMessage((Message)result);
	}
	
	protected void deliverMessage(Message result){
		result.sendToTarget();
	}


}
