/*
 * Click listener that removes the clicked view from the diary screen's content layout, so any view
 * using it deletes itself when tapped.
 */
package com.belratro.main.activity;

import android.view.View;

class AttachmentRemoveListener implements View.OnClickListener {

	final CreateDiaryActivity activity;

	AttachmentRemoveListener(CreateDiaryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.contentLayout.removeView(v);
	}
}
