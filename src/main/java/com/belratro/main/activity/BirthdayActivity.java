/*
 * Lets the user pick a date and register it with the server through a chain of tasks that report
 * back on the base handler. submit shows a progress dialog and launches the register task.
 * onMessage then walks message 101 (register result), 102 (week tip) and 201 (category list): each
 * success stores results in PreferencesUtil and starts the next task, and each failure dismisses
 * the dialog with a toast. The dialog stays up across the whole chain until 201 or a failure.
 * isFirstSetup, read once from the "Reg" preference, decides the register mode, the starting date,
 * and whether close and back can leave the screen.
 */
package com.belratro.main.activity;

import android.app.ProgressDialog;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.belratro.main.R;
import com.belratro.main.task.TaskLauncher;
import com.belratro.net.objects.ResponseHeader;
import com.belratro.net.objects.WeekTip;
import com.belratro.util.BitmapHelper;
import com.belratro.util.NumberFormatUtil;
import com.belratro.util.PreferencesUtil;
import com.belratro.util.ToastUtil;

import java.util.Calendar;

public class BirthdayActivity extends BaseActivity {
	
	/**
	 * Computed once when the instance is created. Message 201 writes Reg = 1, but this field keeps
	 * its old value until a new instance is made.
	 */
	final boolean isFirstSetup = (PreferencesUtil.getInt("Reg") == 0);
	
	TextView dateText;
	
	DatePicker datePicker;
	
	ProgressDialog progressDialog;
	
	/**
	 * Builds a compact year-month-day string. month arrives 0-based as DatePicker reports it, so
	 * it is shifted by one and padded: formatDate(y, 0, 5) gives y followed by "0105".
	 */
	String formatDate(int year, int month, int day) {
		return new StringBuilder(String.valueOf(year)).append(NumberFormatUtil.padNumber(month + 1, 2)).append(NumberFormatUtil.padNumber(day, 2)).toString();
	}
	
	protected void refreshDate() {
		initDatePicker();
	}
	
	@Override
	protected void onMessage(Message msg) {
		switch (msg.what) {
			// Register result. Only status 0 continues the chain, and 2005 and -1001 get their own
			// messages. Any other status, or an object that is not a ResponseHeader, reaches the
			// generic failure toast below.
			case 101: {
				if (msg.obj instanceof ResponseHeader) {
					ResponseHeader response = (ResponseHeader)msg.obj;
					if (response.status == 0) {
						// The picker values are stored exactly as DatePicker gives them, with
						// month 0-based. initDatePicker feeds them back into datePicker.init in
						// that same form on a later visit.
						PreferencesUtil.putInt("year", datePicker.getYear());
						PreferencesUtil.putInt("month", datePicker.getMonth());
						PreferencesUtil.putInt("dayofmonth", datePicker.getDayOfMonth());
						
						String date = formatDate(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
						// Returning here leaves the progress dialog open, because the chain
						// continues with message 102.
						TaskLauncher.launchGestationalAge(handler, date);
						return;
					} else if (2005 == response.status){
						DialogUtil.dismissProgressDialog(progressDialog);
						ToastUtil.showToast(BirthdayActivity.this, "亲爱的用户,您手机设置的日期,不是当前日期,请注意调整。");
						return;
					} else if (-1001 == response.status) {
						DialogUtil.dismissProgressDialog(progressDialog);
						ToastUtil.showToast(BirthdayActivity.this, "网络不可用，请检查网络");
						return;
					}
				}
				DialogUtil.dismissProgressDialog(progressDialog);
				ToastUtil.showToast(this, getString(R.string.net_after_operation_failure_header_week_tips));
				break;
			}
			case 102: {

				// Week tip result. week is stored as a string and tips as given, and then the
				// category list task is launched.
				if (msg.obj instanceof WeekTip) {
					WeekTip weekTip = (WeekTip)msg.obj;
					PreferencesUtil.putString("week", String.valueOf(weekTip.week));
					PreferencesUtil.putString("tips", weekTip.tips);
					
					TaskLauncher.launchCategoryListTask(handler);
				} else {
					DialogUtil.dismissProgressDialog(progressDialog);
					ToastUtil.showToast(this, getString(R.string.net_after_operation_failure_header_item_fetch));
				}
				break;
			}
			// Final step: the dialog is dismissed first, and only a Boolean true marks
			// registration done, reports RESULT_OK and closes the screen. false, null or any other
			// object shows the failure toast and leaves the user here to submit again.
			case 201: {
				DialogUtil.dismissProgressDialog(progressDialog);
				
				if (msg.obj instanceof Boolean) {
					if ((Boolean)msg.obj) {
						PreferencesUtil.putInt("Reg", 1);
						setResult(RESULT_OK);
						finish();
						return;
					}
				}
				ToastUtil.showToast(this, getString(R.string.net_after_operation_failure_header_category_list));
				break;
			}
		}
	}
	
	void initDatePicker() {
		// The day, month and year fields are read before add changes this same Calendar object.
		Calendar today = Calendar.getInstance();
		
		int todayYear = today.get(Calendar.YEAR);
		int todayMonth = today.get(Calendar.MONTH);
		int todayDay = today.get(Calendar.DAY_OF_MONTH);
		
		// Latest selectable date lies 280 days ahead
		today.add(Calendar.DAY_OF_YEAR, 280);
		
		// add rolls over months and years, so a start late in the year yields a maximum in the
		// following year.
		int maxYear = today.get(Calendar.YEAR);
		int maxMonth = today.get(Calendar.MONTH);
		int maxDay = today.get(Calendar.DAY_OF_MONTH);
		
		int year, month, day;
		// On first setup the picker starts at today. Afterwards it starts at the stored date, with
		// the month 0-based as saved in message 101.
		if (isFirstSetup) {
			year = todayYear;
			month = todayMonth;
			day = todayDay;
		} else {
			year = PreferencesUtil.getInt("year");
			month = PreferencesUtil.getInt("month");
			day = PreferencesUtil.getInt("dayofmonth");
		}
		// The listener receives both the date 280 days ahead and today's date.
		datePicker.init(year, month, day, new BirthdayDateListener(this, maxYear, maxMonth, maxDay, todayYear, todayMonth, todayDay));
		
		// dateText shows the starting date through the format_date string resource, with the month
		// shifted to 1-based and both month and day padded to two digits.
		String formatDate = getString(R.string.format_date, String.valueOf(year), NumberFormatUtil.padNumber(month + 1, 2), NumberFormatUtil.padNumber(day, 2));
		dateText.setText(formatDate);
	}
	
	void submit() {
		// The dialog reference is kept so that every exit path in onMessage can dismiss it.
		progressDialog = DialogUtil.showProgressDialog(this, null, "正在提交...", false, false);
		
		String date = formatDate(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
		// Register mode 1 is sent on first setup and 2 otherwise, always with the picker's current
		// date as yyyymmdd.
		if (isFirstSetup) TaskLauncher.launchRegister(handler, date, 1);
		else TaskLauncher.launchRegister(handler, date, 2);
	}

	protected void initViews() {
		Resources res = getResources();
		
		View view = getLayoutInflater().inflate(R.layout.birthday_layout, null);
		contentLayout.addView(view);
		
		int frameWidth = (int)res.getDimension(R.dimen.frameWidth);
		int frameHeight = (int)res.getDimension(R.dimen.frameHeight);
		Drawable framBg = BitmapHelper.getCachedScaledResourceDrawable(bitmapCache, res, R.drawable.frame, frameWidth, frameHeight);
		FrameLayout frameLayout = (FrameLayout)findViewById(R.id.frameLayout);
		
		BitmapHelper.setLayoutSize(frameLayout, frameWidth, frameHeight);
		frameLayout.setBackgroundDrawable(framBg);
		
		int titleWidth = (int)res.getDimension(R.dimen.titleWidth);
		int titleHeight = (int)res.getDimension(R.dimen.titleHeight);
		Bitmap titleBitmap = BitmapHelper.getCachedScaledResourceBitmap(bitmapCache, res, R.drawable.about_title, titleWidth, titleHeight);
		ImageView titleImage = (ImageView)frameLayout.findViewById(R.id.titleImage);
		
		BitmapHelper.setLayoutSize(titleImage, titleWidth, titleHeight);
		titleImage.setImageBitmap(titleBitmap);
		
		Button closeButton = (Button)frameLayout.findViewById(R.id.closeButton);
		
		// On first setup the close button is hidden. Together with the blocked back key, this
		// means the screen can only be left by a successful submit.
		if (isFirstSetup) {
			closeButton.setVisibility(View.GONE);
		} else {
			int closeButtonWidth = (int)res.getDimension(R.dimen.closeButtonWidth);
			int closeButtonHeight = (int)res.getDimension(R.dimen.closeButtonHeight);
			Drawable closeButtonBg = res.getDrawable(R.drawable.close_selector);
			
			BitmapHelper.setLayoutSize(closeButton, closeButtonWidth, closeButtonHeight);
			closeButton.setBackgroundDrawable(closeButtonBg);
		}
		
		Button revertButton = (Button)frameLayout.findViewById(R.id.revertButton);
		revertButton.setVisibility(View.GONE);
		
		int logoWidth = (int)res.getDimension(R.dimen.birthdayLogoWidth);
		int logoHeight = (int)res.getDimension(R.dimen.birthdayLogoHeight);
		Bitmap logoBitmap = BitmapHelper.getCachedScaledResourceBitmap(bitmapCache, res, R.drawable.birthday_logo, logoWidth, logoHeight);
		ImageView logoImage = (ImageView)findViewById(R.id.birthdayLogoImage);
		
		BitmapHelper.setLayoutSize(logoImage, logoWidth, logoHeight);
		logoImage.setImageBitmap(logoBitmap);
		
		int accessoryWidth = (int)res.getDimension(R.dimen.accessoryWidth);
		int accessoryHeight = (int)res.getDimension(R.dimen.accessoryHeight);
		float accessoryTop = res.getDimension(R.dimen.accessoryTop);
		Bitmap accessoryBitmap = BitmapHelper.getCachedScaledResourceBitmap(bitmapCache, res, R.drawable.birthday_title, accessoryWidth, accessoryHeight);
		ImageView accessoryImage = (ImageView)findViewById(R.id.accessoryImage);
		
		BitmapHelper.setLayoutSize(accessoryImage, accessoryWidth, accessoryHeight);
		BitmapHelper.setMargins(accessoryImage, 0f, accessoryTop, 0f, 0f);
		accessoryImage.setImageBitmap(accessoryBitmap);
		
		float labelLeft = res.getDimension(R.dimen.labelLeft);
		float labelTop = res.getDimension(R.dimen.labelTop);
		float labelSize = res.getDimension(R.dimen.labelSize);
		TextView label = (TextView)findViewById(R.id.label);
		
		BitmapHelper.setMargins(label, labelLeft, labelTop, 0f, 0f);
		BitmapHelper.setTextSizeScaled(label, labelSize);
		
		float dateTop = res.getDimension(R.dimen.dateTop);
		float dateSize = res.getDimension(R.dimen.dateSize);
		dateText = (TextView)findViewById(R.id.dateText);
		
		BitmapHelper.setMargins(dateText, 0f, dateTop, 0f, 0f);
		BitmapHelper.setTextSizeScaled(dateText, dateSize);
		
		int trayWidth = (int)res.getDimension(R.dimen.trayWidth);
		int trayHeight = (int)res.getDimension(R.dimen.trayHeight);
		Drawable trayBg = BitmapHelper.getCachedScaledResourceDrawable(bitmapCache, res, R.drawable.date_picker_tray, trayWidth, trayHeight);
		FrameLayout trayLayout = (FrameLayout)findViewById(R.id.trayLayout);
		
		// The tray spans the full parent width; trayWidth is used only to scale the tray
		// background.
		BitmapHelper.setLayoutSize(trayLayout, ViewGroup.LayoutParams.MATCH_PARENT, trayHeight);
		trayLayout.setBackgroundDrawable(trayBg);
		
		int submitButtonWidth = (int)res.getDimension(R.dimen.submitButtonWidth);
		int submitButtonHeight = (int)res.getDimension(R.dimen.submitButtonHeight);
		float submitRight = res.getDimension(R.dimen.submitRight);
		// submitButton is looked up inside trayLayout and pushed in from the right edge by
		// submitRight. No background is set for it here.
		Button submitButton = (Button)trayLayout.findViewById(R.id.submitButton);
		
		BitmapHelper.setLayoutSize(submitButton, submitButtonWidth, submitButtonHeight);
		BitmapHelper.setMargins(submitButton, 0f, 0f, submitRight, 0f);
		
		// datePicker is assigned last. refreshDate in onResume depends on it and on dateText
		// already being set.
		datePicker = (DatePicker)findViewById(R.id.datePicker);
	}

	@Override
	public void onClick(View v) {
		// Close finishes without setting a result, and submit starts the register chain. Other ids
		// do nothing.
		switch (v.getId()) {
			case R.id.closeButton:
				finish();
				break;
			case R.id.submitButton:
				submit();
				break;
			default:
				break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only back is intercepted. Returning false there skips super, so the default back
		// handling never starts. Other keys, and back once setup is done, go to super.onKeyDown.
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				// Back is blocked until the first setup is done
				if (isFirstSetup) return false;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onResume() {
		// initViews must come before refreshDate, because initDatePicker uses datePicker and
		// dateText, which initViews assigns.
		super.onResume();
		initViews();
		refreshDate();
	}
}
