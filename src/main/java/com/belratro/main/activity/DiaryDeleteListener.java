/*
 * Deletes the diary on confirmation. It closes the dialog, keeps a non-cancelable progress dialog
 * on the activity, and starts the delete task, which reports back through the activity's handler.
 */
package com.belratro.main.activity;

import android.content.DialogInterface;

import com.belratro.main.task.TaskLauncher;

class DiaryDeleteListener implements DialogInterface.OnClickListener {

	final DiaryInfoActivity activity;

	DiaryDeleteListener(DiaryInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();

		activity.progressDialog = DialogUtil.showProgressDialog(activity, null, "正在删除...", false, false);

		TaskLauncher.launchDiaryDelete(activity.handler, activity.diary.diaryId);
	}
}
