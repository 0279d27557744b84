/*
 * Adds one song to the favorites on a background thread and reports back through the handler. If
 * the server accepts, a category list reload is started before the reply goes out. The reply is
 * message 204 with the song id in arg1 and the success flag in obj. The message is built in
 * doInBackground but only sent from onPostExecute, on the main thread.
 */
package com.belratro.main.task;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.belratro.net.ApiManager;
import com.belratro.net.download.ResultModel;
import com.belratro.net.objects.ResponseHeader;

public class AddFavoriteTask extends AsyncTask<Integer, Void, Object> {

	
	static AddFavoriteTask instance;
	
	Handler handler;
	
	/**
	 * Replaces the tracked instance without cancelling the earlier one, so overlapping adds each
	 * deliver their own 204.
	 */
	protected static AddFavoriteTask create (Handler handler) {
		instance = new AddFavoriteTask();
		instance.handler = handler;
		return instance;
	}
	
	protected Message addFavorite(Integer... params) {
		
		// Takes the first argument only; execute needs at least one non-null Integer.
		int id = params[0];
		
		ApiManager api = ApiManager.getInstance();
		
		ResultModel result = api.addFavorite(new int[] {id});
		
		boolean ok = false;
		
		// A null result, a parsed model or a header with a non-zero status, such as -1001 for no
		// network, all leave ok false.
		if (result instanceof ResponseHeader
			&&
				((ResponseHeader)result).status == 0) {
			// reload the category list after a successful request
			TaskLauncher.launchCategoryListTask(this.handler);
			ok = true;
		}

		// The id rides in arg1, so the handler can tell which song the Boolean in obj refers to.
		Message msg = this.handler.obtainMessage(204, id, 0, ok);
		
		return msg;
	}
	
	
	
	@Override
	protected Object doInBackground(Integer... params) {
		return addFavorite(params);
	}
	
	@Override
	protected void onPostExecute(Object result) {
		this.deliverMessage((Message)result);
	}
	
	protected void deliverMessage(Message result){
		result.sendToTarget();
	}
}
