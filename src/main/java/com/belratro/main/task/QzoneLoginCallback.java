/*
 * Carries the share arguments through a QQ login so the share can run once the login succeeds.
 */
package com.belratro.main.task;

import com.belratro.main.App;
import com.belratro.main.R;
import com.belratro.util.ToastUtil;

class QzoneLoginCallback implements com.belratro.main.qq.QqLoginCallback {

    final QzoneShareTask owner;

    private final String comment;
    private final String summary;
    private final String url;
    private final String imageUrl;

    QzoneLoginCallback (QzoneShareTask owner, String comment, String summary, String url, String imageUrl) {
        this.owner = owner;
        this.comment = comment;
        this.summary = summary;
        this.url = url;
        this.imageUrl = imageUrl;
    }

    @Override
    public void onResult(int status) {
        App context = App.getInstance();
        // On 0 it posts 800, then runs the queued share with the saved values. On 2 it shows a
        // toast and posts 804. On 1 it shows a toast only, and any other status does nothing.
        if (status == 0) {
            owner.handler.obtainMessage(800).sendToTarget();
            TaskLauncher.runQueuedQzoneShare(comment, summary, url, imageUrl);
        } else if (status == 1) {
            // handle cancel of login
            ToastUtil.showToastTip(context, R.string.share_sina_auth_error);
        } else if (status == 2) {
            ToastUtil.showToastTip(context, R.string.share_sina_auth_cancel);
            owner.handler.obtainMessage(804).sendToTarget();
        }
    }
}
