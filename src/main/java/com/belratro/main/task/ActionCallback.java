package com.belratro.main.task;

import com.belratro.main.App;
import com.belratro.util.ToastUtil;

class ActionCallback implements com.belratro.main.qq.QqLoginCallback {

    final ActionDialogTask owner;

    private final String title;
    private final String subtitle;
    private final String confirmText;
    private final String cancelText;

    ActionCallback (ActionDialogTask owner, String title, String subtitle, String right, String left) {
        this.owner = owner;
        this.title = title;
        this.subtitle = subtitle;
        this.confirmText = right;
        this.cancelText = left;
    }

    @Override
    public void onResult(int status) {
        App context = App.getInstance();
        if (status == 0) {
            owner.handler.obtainMessage(800).sendToTarget();
            TaskLauncher.runQueuedDialog(title, subtitle, confirmText, cancelText);
        } else if (status == 1) {
            // handle cancel of login
            ToastUtil.showToastTip(context, 2131165239);
        } else if (status == 2) {
            ToastUtil.showToastTip(context, 2131165240);
            owner.handler.obtainMessage(804).sendToTarget();
        }
    }
}
