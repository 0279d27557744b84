/*
 * Keeps ShareThirdActivity's remaining-character counter current as the user types, reading the
 * activity's shareType, limits, editText and countView directly.
 */
package com.belratro.main.wxapi;

import android.text.Editable;
import android.text.TextWatcher;

import com.belratro.util.StringUtil;

class ShareTextWatcher implements TextWatcher {
	final ShareThirdActivity activity;
	
	ShareTextWatcher(ShareThirdActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void afterTextChanged(Editable text) {
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}
	
	@Override
	public void onTextChanged(CharSequence text, int start, int before,
			int count) {
		
		// The whole edit box is counted, not just the changed range; e.g. wordLimit 80 with a GBK
		// length of 85 shows "-5". Types other than 0 and 1 leave countText null.
		String countText = null;
		switch (activity.shareType) {
		case 0:// 新浪微博
			countText = String.valueOf(activity.wordLimit
					- StringUtil.getGbkLength(activity.editText.getText().toString()));
			break;
			
		case 1:// QQ空间
			countText = String.valueOf(activity.qzoneLimit
					- StringUtil.getGbkLength(activity.editText.getText().toString()));
			break;
		}
		activity.countView.setText(countText);//来显示在屏幕上多少个字符
	}
}
