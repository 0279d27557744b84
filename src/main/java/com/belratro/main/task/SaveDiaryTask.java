/*
 * Saves one Diary through ApiManager in the background and sends the outcome to the handler as
 * message 2081. When the server answers with a Link, its id is written into the diary's diaryId
 * and the diary itself becomes the message object. Any other ResultModel is passed on unchanged.
 * create cancels the previous instance, so a replaced save that has not finished sends nothing.
 */
package com.belratro.main.task;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.belratro.database.entity.Diary;
import com.belratro.net.ApiManager;
import com.belratro.net.download.ResultModel;
import com.belratro.net.objects.Link;

public class SaveDiaryTask extends AsyncTask {
	static SaveDiaryTask instance;
	Handler handler;

	protected static SaveDiaryTask create(Handler handler) {
		if (instance != null) {
			instance.cancel(true);
		}

		instance = new SaveDiaryTask();
		instance.handler = handler;
		return instance;
	}

	protected Message saveDiary(Diary ... args) {
		Diary diary = args[0];
		ResultModel result = ApiManager.getInstance().saveDiary(diary);
		if(result instanceof Link) {
			diary.diaryId = ((Link)result).id;
			result = diary;
		}
		return handler.obtainMessage(2081, result);
	}

	protected void sendResult(Message result) {
		result.sendToTarget();
	}

	@Override
	protected Object doInBackground(Object... params) {
		return saveDiary((Diary[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		sendResult((Message) result);
	}
}
