/*
 * Checks the server for a newer app version on a background thread. It posts the result to the
 * handler as message 501, four seconds after the check finishes. Creating a new check cancels the
 * one before it.
 */
package com.belratro.main.task;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.belratro.net.ApiManager;
import com.belratro.net.download.ResultModel;

public class UpgradeCheckTask extends AsyncTask<Object, Void, ResultModel> {

    static UpgradeCheckTask instance;

    public Handler handler;

    protected static UpgradeCheckTask create (Handler handler) {
        if (instance != null) {
            instance.cancel(true);
        }
        instance = new UpgradeCheckTask();
        instance.handler = handler;
        return instance;
    }

    protected ResultModel checkUpgrade (Object[] params) {

        // Only requests a collection from the VM before the network call; the result does not
        // depend on it.
        System.gc();

        ApiManager api = ApiManager.getInstance();
        ResultModel result =  api.checkUpgrade();

        return result;
    }

    protected void sendResultDelayed(ResultModel result) {
        Message msg = handler.obtainMessage(501, result);
        // The delay is 4000 ms. Once queued, the message stays in the handler's queue even if the
        // task is later cancelled.
        handler.sendMessageDelayed(msg, 4000);
    }

    @Override
    protected ResultModel doInBackground (Object[] params) {
        return checkUpgrade(params);
    }

    @Override
    protected void onPostExecute(ResultModel result) {
        sendResultDelayed(result);
    }
}
