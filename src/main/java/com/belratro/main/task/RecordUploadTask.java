/*
 * Uploads one local recording to the record upload endpoint off the main thread, calling
 * uploadAndGetField with the field name record_uri. The resulting string reaches the handler as
 * message 402 once the task completes. The first parameter is the file path.
 */
package com.belratro.main.task;

import android.os.Handler;
import android.os.Message;

import com.belratro.net.ApiUrls;

public class RecordUploadTask extends UploadPhotoTask {
	Handler handler;
	public RecordUploadTask(Handler handler) {
		this.handler = handler;
	}

	protected Message uploadRecord(String... args) {
		String path = args[0];
		String url = ApiUrls.baseUrl
				+ "/taijiao/ws/upload/record.json";

		String result = super.uploadAndGetField(url, path, "record_uri");
		return handler.obtainMessage(402, result);
	}

	protected void sendResult(Message result) {
		result.sendToTarget();
	}

	@Override
	protected Object doInBackground(Object... params) {
		return uploadRecord((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		sendResult((Message) result);
	}

}
