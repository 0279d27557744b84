/*
 * Requests the pregnancy week and that week's tips for a date on a background thread. The result
 * goes to the handler as obj of message 102, in whatever form ApiManager returns it: the
 * WeekTipsParser model, a ResponseHeader or null. A newer request cancels the older one, so the
 * older one never posts.
 */
package com.belratro.main.task;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.belratro.net.ApiManager;
import com.belratro.net.download.ResultModel;

public class GestationalAgeTask extends AsyncTask<Object, Void, Object> {

    static GestationalAgeTask instance;

    Handler handler;

    protected static GestationalAgeTask create (Handler handler) {
        if (instance != null) {
            instance.cancel(true);
        }
        instance = new GestationalAgeTask();
        instance.handler = handler;
        return instance;
    }

    protected Message fetchGestationalAge(Object ... objects) {

        // The only argument is a String; it is sent to the server as the date parameter.
        String url = (String) objects[0];
        ApiManager api = ApiManager.getInstance();

        ResultModel result = api.getGestationalAge(url);

        Message msg = this.handler.obtainMessage(102, result);

        return msg;
    }



    @Override
    protected Object doInBackground(Object... objects) {
        return this.fetchGestationalAge(objects);
    }

    @Override
    protected void onPostExecute(Object result) {
        this.deliverMessage((Message)result);
    }

    protected void deliverMessage(Message result){
        result.sendToTarget();
    }
}
