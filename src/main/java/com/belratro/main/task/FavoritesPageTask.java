/*
 * Fetches one page of favorite songs on a background thread. It hands whatever ApiManager returns
 * to the handler, unchanged, as obj of message 203. That obj may be the MusicsParser model, a
 * ResponseHeader with a non-zero status, or null. Starting a new fetch cancels the previous one,
 * so only the latest page is delivered.
 */
package com.belratro.main.task;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.belratro.net.ApiManager;
import com.belratro.net.download.ResultModel;

public class FavoritesPageTask extends AsyncTask<Object, Void, ResultModel> {

    static FavoritesPageTask instance;

    Handler handler;

    protected static FavoritesPageTask create (Handler handler) {
        if (instance != null) {
            instance.cancel(true);
        }
        instance = new FavoritesPageTask();
        instance.handler = handler;
        return instance;
    }
    
    protected ResultModel fetchPage(Object ... objects) {

        // Arguments are (Integer page, Integer pageSize), in that order; other types fail these
        // casts.
        int page = (Integer) objects[0];
        int len = (Integer) objects[1];

        ApiManager api = ApiManager.getInstance();
        
        ResultModel result = api.getFavoriteMusics(page, len);

        return result;
    }
    
    protected void deliverResult(ResultModel result) {
        // Built and sent on the main thread, since onPostExecute calls this method.
        Message  msg = this.handler.obtainMessage(203, result);
        msg.sendToTarget();
    }

    @Override
    protected ResultModel doInBackground(Object... objects) {
        return this.fetchPage(objects);
    }

    @Override
    protected void onPostExecute(ResultModel result) {
        this.deliverResult(result);
    }
}
