/*
 * Shares a link to Qzone through QqShare. requestShare is the entry point: when the host is logged
 * in, it posts 800 and runs the queued share at once. Otherwise it logs in first, and
 * QzoneLoginCallback does the same two steps after a successful login. The share itself runs in
 * doInBackground, and its outcome returns through QzoneResultCallback as message 803 or 804.
 */
package com.belratro.main.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;

import com.belratro.main.App;
import com.belratro.main.R;
import com.belratro.main.qq.QqShare;
import com.belratro.util.StringUtil;

public class QzoneShareTask extends AsyncTask<Object, Void, Void> {

    static QzoneShareTask instance;

    Handler handler;
    private com.belratro.main.qq.QqShare host;

    /**
     * Returns the task made by the latest create, or null before the first one.
     */
    protected static QzoneShareTask getInstance() {
        return instance;
    }
    
    protected static QzoneShareTask create(Handler handler, QqShare share) {
        if (instance != null) {
            instance.cancel(true);
        }

        instance = new QzoneShareTask();
        instance.handler = handler;
        instance.host = share;

        return instance;
    }

    private void share(String title, String comment, String summary, String imageUrl, String url) {
        // QzoneResultCallback reports back through this task's handler, so the handler must be set
        // before share runs.
        host.share(title, comment, summary, imageUrl, url, new QzoneResultCallback(this));
    }

    @Override
    protected Void doInBackground(Object ... objects) {
        return this.shareInBackground(objects);
    }

    protected Void shareInBackground (Object ... objects) {

        Context context = App.getInstance();

        String title = context.getString(R.string.qzone_title);
        // Arguments arrive as (comment, summary, url, imageUrl). host.share expects imageUrl
        // before url, so the call below swaps them.
        String comment = (String) objects[0];
        String summary = (String) objects[1];
        String url = (String) objects[2];
        String imageUrl = (String) objects[3];

        // An empty or missing image url is replaced by the default image url from resources.
        share(title, comment, summary,
                StringUtil.isEmpty(imageUrl) ? context.getString(R.string.qzone_image_url) : imageUrl,
                url);

        return null;
    }

    public void requestShare(String comment, String summary, String url, String imageUrl) {
        if (host.isLoggedIn()) {
            handler.obtainMessage(800).sendToTarget();
            TaskLauncher.runQueuedQzoneShare(comment, summary, url, imageUrl);
        } else {
            host.login(new QzoneLoginCallback(this, comment, summary, url, imageUrl));
        }
    }
}
