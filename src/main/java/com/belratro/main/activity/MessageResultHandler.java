/*
 * Dispatches asynchronous task results by msg.what: 501 carries a version check or error result,
 * 511 a finished download and 512 a progress update. All feedback goes to whatever activity App
 * reports as current when the message arrives, not necessarily the activity that started the task.
 */
package com.belratro.main.activity;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.belratro.main.App;
import com.belratro.main.R;
import com.belratro.net.objects.ResponseHeader;
import com.belratro.net.objects.VersionInfo;
import com.belratro.util.ActivityUtils;
import com.belratro.util.ProgressNotification;
import com.belratro.util.ToastUtil;

/**
 * 根据消息类型的不同处理不同的异步任务结果
 *
 */
public class MessageResultHandler extends Handler {

    @Override
    public void handleMessage(Message msg) {
        Activity activity = App.getInstance().getCurrentActivity();
        switch (msg.what) {
        // A VersionInfo that is not the latest opens the upgrade dialog with this handler, so the
        // download it starts reports back here; status -1001 shows the network-disabled toast.
        case 501: // error or update result
            boolean success = false;
            if (msg.obj instanceof VersionInfo) {
                success = DialogUtil.showUpgradeDialog(activity, this, (VersionInfo) msg.obj);
            }else if (msg.obj instanceof ResponseHeader && ( -1001 == ((ResponseHeader)msg.obj).status)) {
                ToastUtil.showToast(activity, R.string.network_disabled);
                success = true;
            }
            // The generic error is shown only when nothing else handled the result and
            // DialogUtil.quiet is false.
            if (!success && !DialogUtil.quiet) {
                ToastUtil.showToast(activity, R.string.network_error);
            }
            break;
        case 511: // task finished
            ProgressNotification.dismiss();
            // A String result is treated as a file path and opened; any other object shows the
            // wrong-password toast.
            if (msg.obj instanceof String) {
                ActivityUtils.openFile(activity, String.valueOf(msg.obj));
            } else {
                ToastUtil.showToast(activity, R.string.password_wrong);
            }
            break;
        case 512: // progress update
            if (msg.obj instanceof String) {
                ProgressNotification.update(String.valueOf(msg.obj), msg.arg1, msg.arg2);
            }
            break;
        }
        super.handleMessage(msg);
    }
}
