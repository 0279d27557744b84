/*
 * Uploads a diary on a background thread and reports the outcome to the handler as message 208. If
 * the server returns a Link, the task writes its id and url into the diary it was given. It then
 * sends that same diary object as the message's obj. Otherwise obj is whatever saveDiary returned,
 * which may be null or a ResponseHeader.
 */
package com.belratro.main.task;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.belratro.database.entity.Diary;
import com.belratro.net.ApiManager;
import com.belratro.net.download.ResultModel;
import com.belratro.net.objects.Link;

public class CreateDiaryTask extends AsyncTask<Diary, Void, Object> {

	
	static CreateDiaryTask instance;
	
	Handler handler;
	
	protected static CreateDiaryTask create (Handler handler) {
		if (instance != null) {
			// A cancelled AsyncTask never runs onPostExecute, so an earlier upload that is still
			// running sends no 208.
			instance.cancel(true);
		}
		instance = new CreateDiaryTask();
		instance.handler = handler;
		return instance;
	}
	
	protected Message createDiary(Diary... params) {
		
		Diary d = params[0];
		
		ApiManager api = ApiManager.getInstance();
		
		ResultModel status = api.saveDiary(d);
		Object result = status;
		
		if (status instanceof Link) {
			Link l = (Link) status;
			// The passed diary is changed in place from the background thread. The handler can
			// tell success by obj being a Diary.
			d.diaryId = l.id;
			d.shareUrl = l.url;
			result = d;
		}
		
		Message msg = this.handler.obtainMessage(208, result);
		
		return msg;
	}
	
	@Override
	protected Object doInBackground(Diary... params) {
		return this.createDiary(params);
	}
	
	@Override
	protected void onPostExecute(Object result) {
		this.deliverMessage((Message)result);
	}
	
	protected void deliverMessage(Message result){
		result.sendToTarget();
	}
}
