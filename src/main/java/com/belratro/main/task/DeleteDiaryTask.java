/*
 * Deletes one diary on the server from a background thread. It sends message 209 with a Boolean in
 * obj that is true only when the reply header's status is 0. The id is not put in the message, so
 * the handler must know which delete it started.
 */
package com.belratro.main.task;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.belratro.net.ApiManager;
import com.belratro.net.download.ResultModel;
import com.belratro.net.objects.ResponseHeader;

public class DeleteDiaryTask extends AsyncTask<Integer, Void, Object> {

	
	static DeleteDiaryTask instance;
	
	Handler handler;
	
	protected static DeleteDiaryTask create (Handler handler) {
		if (instance != null) {
			instance.cancel(true);
		}
		instance = new DeleteDiaryTask();
		instance.handler = handler;
		return instance;
	}
	
	protected Message deleteDiary(Integer... params) {
		
		// Sent to the server as diary_id; execute needs at least one non-null Integer.
		int id = params[0];
		
		ApiManager api = ApiManager.getInstance();
		
		ResultModel result = api.deleteDiary(id);
		
		boolean ok = false;
		
		if (result instanceof ResponseHeader
			&&
				((ResponseHeader)result).status == 0) {
			ok = true;
		}
		
		// Uses obtainMessage(what, obj), so arg1 and arg2 stay 0.
		Message msg = this.handler.obtainMessage(209, ok);
		
		return msg;
	}
	
	
	
	@Override
	protected Object doInBackground(Integer... params) {
		return this.deleteDiary(params);
	}
	
	@Override
	protected void onPostExecute(Object result) {
		this.deliverMessage((Message)result);
	}
	
	protected void deliverMessage(Message result){
		result.sendToTarget();
	}
}
