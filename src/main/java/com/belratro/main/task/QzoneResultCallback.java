/*
 * Turns the outcome of a Qzone share into a toast plus a message to the owner task's handler.
 */
package com.belratro.main.task;

import com.belratro.main.App;
import com.belratro.main.R;
import com.belratro.main.qq.QqShareCallback;
import com.belratro.util.ToastUtil;

class QzoneResultCallback implements QqShareCallback {

    final QzoneShareTask owner;

    QzoneResultCallback(QzoneShareTask owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(boolean ok, String value) {
        App context = App.getInstance();

        int what;

        // Success posts 803 and failure posts 804; value is not read.
        if (ok) {
            // share successfully
            ToastUtil.showToast(context, R.string.qzone_share_success);
            what = 803;
        } else {
            // handle failed of sharing
            ToastUtil.showToast(context, R.string.qzone_share_cancel);
            what = 804;
        }

        owner.handler.obtainMessage(what).sendToTarget();
    }
}
