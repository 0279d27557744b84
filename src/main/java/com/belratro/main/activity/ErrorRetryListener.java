/*
 * Confirm-button listener used by the upgrade prompt: it keeps the context, handler and
 * VersionInfo given at construction and, on click, starts the APK download task with them.
 */
package com.belratro.main.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;

import com.belratro.main.R;
import com.belratro.main.task.TaskLauncher;
import com.belratro.net.objects.VersionInfo;

class ErrorRetryListener implements
    android.content.DialogInterface.OnClickListener {
    
    private final Context context;
    private final Handler handler;
    private final VersionInfo result;
    
    ErrorRetryListener(Context context, Handler handler, VersionInfo result){
        this.context=context;
        this.handler=handler;
        this.result=result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The download name is app_name with result.version appended directly, with no separator
        // between them; result.id is passed on as given.
        TaskLauncher.launchApkDownload(context, handler, context.getResources().getString(R.string.app_name)+ result.version,
                result.id);
    }

}
