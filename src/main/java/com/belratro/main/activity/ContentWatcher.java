package com.belratro.main.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps diary.content in step with the content box; saving reads the diary, not the view.
 */
class ContentWatcher implements TextWatcher {

	final CreateDiaryActivity activity;

	ContentWatcher(CreateDiaryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.diary.content = s.toString();
	}
}
