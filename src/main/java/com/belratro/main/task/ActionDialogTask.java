package com.belratro.main.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;

import com.belratro.main.App;
import com.belratro.main.qq.QqShare;
import com.belratro.util.StringUtil;

public class ActionDialogTask extends AsyncTask<Object, Void, Void> {

    static ActionDialogTask instance;

    Handler handler;
    private com.belratro.main.qq.QqShare host;

    protected static ActionDialogTask getInstance() {
        return instance;
    }
    
    protected static ActionDialogTask create(Handler handler, QqShare share) {
        if (instance != null) {
            instance.cancel(true);
        }

        instance = new ActionDialogTask();
        instance.handler = handler;
        instance.host = share;

        return instance;
    }

    private void showDialog(String header, String title, String subtitle, String right, String left) {
        host.share(header, title, subtitle, right, left, new ResultCallback(this));
    }

    @Override
    protected Void doInBackground(Object ... objects) {
        return this.prepareDialog(objects);
    }

    protected Void prepareDialog (Object ... objects) {

        Context context = App.getInstance();

        String header = context.getString(2131165275);
        String title = (String) objects[0];
        String subtitle = (String) objects[1];
        String right = (String) objects[2];
        String cancel = (String) objects[3];

        showDialog(header, title, subtitle,
                StringUtil.isEmpty(cancel) ? context.getString(2131165276) : cancel,
                right);

        return null;
    }

    public void requestAction(String title, String subtitle, String right, String left) {
        if (host.isLoggedIn()) {
            handler.obtainMessage(800).sendToTarget();
            TaskLauncher.runQueuedDialog(title, subtitle, right, left);
        } else {
            host.login(new ActionCallback(this, title, subtitle, right, left));
        }
    }
}
