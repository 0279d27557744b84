/*
 * Uploads one local image file to the image upload endpoint in the background, calling the
 * inherited uploadAndGetField with the field name image_uri. onPostExecute then sends the returned
 * string to the handler as message 401. The first task parameter is the file path.
 */
package com.belratro.main.task;

import android.os.Handler;
import android.os.Message;

import com.belratro.net.ApiUrls;

public class ImageUploadTask extends UploadPhotoTask {
	Handler handler;
	public ImageUploadTask(Handler handler) {
		this.handler = handler;
	}

	protected Message uploadImage(String... args) {
		String path = args[0];
		String url = ApiUrls.baseUrl
				+ "/taijiao/ws/upload/image.json";

		String result = super.uploadAndGetField(url, path, "image_uri");
		return handler.obtainMessage(401, result);
	}

	protected void sendResult(Message result) {
		result.sendToTarget();
	}

	@Override
	protected Object doInBackground(Object... params) {
		return uploadImage((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		sendResult((Message) result);
	}

}
