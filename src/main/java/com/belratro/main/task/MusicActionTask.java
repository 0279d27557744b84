package com.belratro.main.task;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.belratro.net.ApiManager;
import com.belratro.net.download.ResultModel;
import com.belratro.net.objects.ResponseHeader;

public class MusicActionTask extends AsyncTask<Integer, Void, Object> {


	static MusicActionTask instance;
	
	Handler handler;
	
	protected static MusicActionTask create (Handler handler) {
		instance = new MusicActionTask();
		instance.handler = handler;
		return instance;
	}

	protected Message addMusicRequest(Integer... integers) {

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

		Message msg = this.handler.obtainMessage(205, mid, 0, ok);
		return msg;
	}

	@Override
	protected Object doInBackground(Integer... params) {
		return this.addMusicRequest((Integer[])params);
	}
	
	@Override
	protected void onPostExecute(Object result) {
		this.deliverMessage((Message)result);
	}
	
	protected void deliverMessage(Message result){
		result.sendToTarget();
	}


}
