package com.belratro.main.task;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.belratro.net.ApiManager;
import com.belratro.net.download.ResultModel;

public class ItemFetchTask extends AsyncTask<Object, Void, Object> {

    static ItemFetchTask instance;

    Handler handler;

    protected static ItemFetchTask create (Handler handler) {
        if (instance != null) {
            instance.cancel(true);
        }
        instance = new ItemFetchTask();
        instance.handler = handler;
        return instance;
    }

    protected Message fetchItem(Object ... objects) {

        String url = (String) objects[0];
        ApiManager api = ApiManager.getInstance();

        ResultModel result = api.getGestationalAge(url);

        Message msg = this.handler.obtainMessage(102, result);

        return msg;
    }



    @Override
    protected Object doInBackground(Object... objects) {
        return this.fetchItem(objects);
    }

    @Override
    protected void onPostExecute(Object result) {
        this.deliverMessage((Message)result);
    }

    protected void deliverMessage(Message result){
        result.sendToTarget();
    }
}
