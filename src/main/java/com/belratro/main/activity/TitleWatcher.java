package com.belratro.main.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps diary.title in step with the title box; saving reads the diary, not the view.
 */
class TitleWatcher implements TextWatcher {

	final CreateDiaryActivity activity;

	TitleWatcher(CreateDiaryActivity activity) {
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
		activity.diary.title = s.toString();
	}
}
