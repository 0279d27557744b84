package com.belratro.main.task;

import com.belratro.main.App;
import com.belratro.main.qq.QqShareCallback;
import com.belratro.util.ToastUtil;

class ResultCallback implements QqShareCallback {

    final ActionDialogTask owner;

    ResultCallback(ActionDialogTask owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(boolean ok, String value) {
        App context = App.getInstance();

        int what;

        if (ok) {
            // share successfully
            ToastUtil.showToast(context, 2131165274);
            what = 803;
        } else {
            // handle failed of sharing
            ToastUtil.showToast(context, 2131165273);
            what = 804;
        }

        owner.handler.obtainMessage(what).sendToTarget();
    }
}
